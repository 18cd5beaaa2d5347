/*
 * Click listener whose case number picks the action. Case 9 logs a profile band join event for the
 * club and starts the club's main activity from the profile binder's fragment, passing the club's
 * id and the club itself as extras. Any other case number does nothing.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.soltator.jsonModels.IxdaTix;

import analytics.Analytics;
import app.fragments.ProfileBinder;

/**
 * Opens the wine club's join flow from a screen's club tile, chosen by its case number.
 */
public class IxdaTixJoinClickListener implements View.OnClickListener {
    public final Object target;
    public final IxdaTix ixdaTix;
    public final int caseId;

    public IxdaTixJoinClickListener(Object target, IxdaTix ixdaTix, int caseId) {
        this.target = target;
        this.ixdaTix = ixdaTix;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 9: {
                // In case 9 the target must be a ProfileBinder, or the cast throws
                // ClassCastException.
                ProfileBinder binder = (ProfileBinder) target;
                Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_BAND_ACTION,
                        "Band type", "Wine Club", "Club ID", ixdaTix.id, "Action", "Join");
                Intent intent = new Intent(view.getContext(), com.soltator.marketsection.activities.IxdaTixMainActivity.class);
                intent.putExtra("wine_club_id", ixdaTix.id);
                // The whole club object goes into the intent as well as its id, which putExtra
                // accepts only because IxdaTix is Parcelable or Serializable.
                intent.putExtra("wine_club", ixdaTix);
                binder.fragment.startActivity(intent);
                return;
            }
            default:
        }
    }
}
