package app.actions;

import android.os.Bundle;
import android.view.View;

import com.soltator.activities.DecimalReviewActivity;
import com.soltator.activities.SensorHostActivity;

import app.wine.details.HelpfulReviewsAdapter;

/* Shared click handler; kind selects the target and the action:
 * 5 - helpful reviews section's add review button, opens the review screen of the page's wine
 * */
public final class ViewClickListener implements View.OnClickListener {
    /** Request code of the review screen; the page reloads on its result. */
    public static final int REQUEST_REVIEW = 3;

    public final Object target;
    public final int kind;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            default:
                HelpfulReviewsAdapter adapter = (HelpfulReviewsAdapter) target;
                Bundle bundle = new Bundle();
                if (adapter.wineVintageId != null) {
                    bundle.putLong("VINTAGE_ID", adapter.wineVintageId);
                }
                if (adapter.userVintageLocalId != null) {
                    bundle.putLong("LOCAL_USER_VINTAGE_ID", adapter.userVintageLocalId);
                }
                ((SensorHostActivity) adapter.reviewListener).launchActivityForResult(DecimalReviewActivity.class, bundle, REQUEST_REVIEW);
                break;
        }
    }
}
