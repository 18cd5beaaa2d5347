package app.navigation;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.fragments.CensusDialogFragment;
import com.soltator.models.CensusSegmentConfig;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Shows the census survey of a segment in the activity, and the checks on the user that choose the
 * segment.
 */
public class CensusPresenter {
    /** A wine club visit this recent counts for the abandoned and subscribed segments. */
    public static final long RECENT_MILLIS = TimeUnit.DAYS.toMillis(7L);
    /** Users registered this long ago are no longer newbies. */
    public static final long ESTABLISHED_MILLIS = TimeUnit.DAYS.toMillis(30L);

    public final FragmentActivity activity;

    public CensusPresenter(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isRecent(long time) {
        return System.currentTimeMillis() - time < RECENT_MILLIS;
    }

    public boolean isEstablished(long registrationDate) {
        return System.currentTimeMillis() - registrationDate > ESTABLISHED_MILLIS;
    }

    /** The segment has a survey for the user's country. */
    public boolean isCountryEnabled(Map<String, CensusSegmentConfig> countries) {
        String countryCode = CoreApplication.instance.getPreferences().getString("pref_key_country", null);
        return countries != null && countryCode != null && countries.get(countryCode) != null;
    }

    /** Shows the survey dialog on the main thread unless the census was snoozed; userGroup names the segment. */
    public void showSurvey(CensusSegmentConfig config, String userGroup, boolean notAppLaunch) {
        long snoozedUntil = CoreApplication.instance.getPreferences().getLong("census_snoozed_until", 0L);
        if (config == null || snoozedUntil > System.currentTimeMillis()) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
                return;
            }
            CensusDialogFragment dialog = new CensusDialogFragment();
            dialog.userGroup = userGroup;
            dialog.config = config;
            dialog.show(activity.getSupportFragmentManager(), "census");
        });
    }
}
