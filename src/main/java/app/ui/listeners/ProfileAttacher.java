/*
 * Contract with one method that receives the preference profile detail activity.
 */
package app.ui.listeners;

import com.soltator.marketsection.activities.PreferenceProfileDetailBaseActivity;

public interface ProfileAttacher {
    void attach(PreferenceProfileDetailBaseActivity activity);
}
