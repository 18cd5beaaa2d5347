package com.soltator.activities;

import android.os.Bundle;
import android.widget.Button;

import com.soltator.fragments.DecimalReviewFragment;

import soltator.web.app.R;

/**
 * Hosts DecimalReviewFragment. Extras LOCAL_USER_VINTAGE_ID or VINTAGE_ID, local_label_id, rating
 * and forced_new_rating are the review's saved state (ReviewViewModel).
 */
public class DecimalReviewActivity extends BaseActivity {

    public static class Binding {
        public final Button saveButton;

        Binding(Button saveButton) {
            this.saveButton = saveButton;
        }
    }

    public Binding binding;
    public DecimalReviewFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decimal_review);
        binding = new Binding(findViewById(R.id.save_button));
        if (savedInstanceState == null) {
            fragment = new DecimalReviewFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.review_container, fragment).commitNow();
        } else {
            fragment = (DecimalReviewFragment) getSupportFragmentManager().findFragmentById(R.id.review_container);
        }
        binding.saveButton.setOnClickListener(v -> fragment.save());
    }
}
