/*
 * Dispatches a click by caseId, which is fixed at construction, casting target to the type that
 * case expects. Any case without a branch ignores the click.
 */
package feed;

import android.view.View;

import com.soltator.marketsection.fragments.TasteProfileQuestionnairePreferredStyleFragment;

import styles.WineStyleOption;

import android.os.Bundle;

import com.soltator.activities.AllReviewActivity;
import com.soltator.activities.SensorHostActivity;

import app.wine.details.FriendsReviewsAdapter;

/**
 * Click listener of a screen, chosen by its case number.
 */
public final class FeedClickListener implements View.OnClickListener {
    public final Object target;
    public final int caseId;

    public FeedClickListener(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            // Here target must be the questionnaire fragment, or the cast throws
            // ClassCastException.
            case 13:
                // Questionnaire: white picked.
                ((TasteProfileQuestionnairePreferredStyleFragment) target).bindOptionClicks(view, WineStyleOption.WHITE);
                return;
            case 18: {
                // Friends' reviews: all the reviews of the wine, as the helpful reviews' show all.
                FriendsReviewsAdapter adapter = (FriendsReviewsAdapter) target;
                // adapter.listener must be a SensorHostActivity, and the launch uses request code
                // 20011.
                Bundle bundle = new Bundle();
                // Each id is put only when known, so the reviews screen gets whichever of the
                // local user vintage id and the vintage id exist, possibly neither.
                if (adapter.userVintageId != null) {
                    bundle.putLong("LOCAL_USER_VINTAGE_ID", adapter.userVintageId);
                }
                if (adapter.vintageId != null) {
                    bundle.putLong("VINTAGE_ID", adapter.vintageId);
                }
                ((SensorHostActivity) adapter.listener).launchActivityForResult(AllReviewActivity.class, bundle, 20011);
                return;
            }
            default:
        }
    }
}
