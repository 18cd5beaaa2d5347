/*
 * Wires a review's helpful toggle to a click listener that receives this binder, the review and
 * case 22; the binder holds the activity, the toggle and the wine id for that listener.
 */
package app.reviews;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import com.soltator.databasemanager.vivinomodels.Review;

import app.listeners2.ActionClickListener;

/**
 * A review's actions row; its helpful toggle marks the review helpful for the wine.
 */
public class ReviewActionsBinder {

    public static class Binding {
        public final CompoundButton helpfulToggle;

        public Binding(CompoundButton helpfulToggle) {
            this.helpfulToggle = helpfulToggle;
        }
    }

    public final Activity activity;
    public final Binding binding;
    public final Long wineId;

    public ReviewActionsBinder(Activity activity, Binding binding, Long wineId) {
        this.activity = activity;
        this.binding = binding;
        this.wineId = wineId;
    }

    public void bind(Review review) {
        // Each bind replaces the toggle's previous listener, so a reused row acts on the newest
        // review.
        binding.helpfulToggle.setOnClickListener(new ActionClickListener(this, review, 22));
    }
}
