/*
 * Binds the take quiz view of a quiz band so that a tap reaches ActionClickListener with this
 * adapter, the band and case 19.
 */
package explore;

import android.content.Context;
import android.view.View;

import com.soltator.wine_adventure.models.TakeQuizBand;

import app.ui.actions.ActionClickListener;

/**
 * An explore band offering an adventure chapter's quiz.
 */
public class QuizBandAdapter extends ExploreBandAdapter {
    public QuizBandAdapter(Context context) {
        super(context);
    }

    public void bind(View takeQuiz, TakeQuizBand band) {
        // Each bind replaces the earlier listener, so a reused view acts on the band bound last.
        takeQuiz.setOnClickListener(new ActionClickListener(this, band, 19));
    }
}
