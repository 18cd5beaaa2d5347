package com.soltator.activities;

import android.os.Bundle;
import android.widget.Button;

import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.fragments.ReviewActionsFragment;

import app.fragments.ReviewActionsFragment2;
import app.fragments.ReviewActionsFragmentCallback;
import database.DaoProvider;
import soltator.web.app.R;

/**
 * Hosts DecimalReviewFragment and, below it, the sharing list (ReviewActionsFragment). Extras
 * LOCAL_USER_VINTAGE_ID or VINTAGE_ID, local_label_id, rating and forced_new_rating are the review's
 * saved state (ReviewViewModel). A saved review is shared as the list's switches say, then the
 * screen ends.
 */
public class DecimalReviewActivity extends BaseActivity implements ReviewActionsFragment2.ReviewActionsListener,
        ReviewActionsFragmentCallback {

    public static class Binding {
        public final Button saveButton;

        Binding(Button saveButton) {
            this.saveButton = saveButton;
        }
    }

    public Binding binding;
    public DecimalReviewFragment fragment;
    public ReviewActionsFragment actionsFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decimal_review);
        binding = new Binding(findViewById(R.id.save_button));
        if (savedInstanceState == null) {
            fragment = new DecimalReviewFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.review_container, fragment)
                    .replace(R.id.review_actions_container, new ReviewActionsFragment()).commitNow();
        } else {
            fragment = (DecimalReviewFragment) getSupportFragmentManager().findFragmentById(R.id.review_container);
        }
        binding.saveButton.setOnClickListener(v -> fragment.save());
    }

    @Override
    public void onActionsFragmentAttached(ReviewActionsFragment reviewActionsFragment) {
        actionsFragment = reviewActionsFragment;
    }

    @Override
    public void onPlaceSelected(Long placeId) {
        // Saving the review sends the place (ReviewViewModel.updateVintageLocation).
        fragment.reviewViewModel.place.setValue(DaoProvider.database().getPlaceDao().load(placeId));
    }

    @Override
    public void onLoginRequested() {
    }

    /** The review is saved and shared: the screen ends. */
    @Override
    public void onSharingDone() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onShareDismissed() {
    }

    @Override
    public void onReviewEdited() {
    }

    @Override
    public void onReviewDeleted() {
    }
}
