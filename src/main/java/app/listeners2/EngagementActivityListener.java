/*
 * Callback contract that hands an EngagementBaseActivity to its single method.
 */
package app.listeners2;

import com.soltator.activities.EngagementBaseActivity;

public interface EngagementActivityListener {
    void onEngagementActivity(EngagementBaseActivity activity);
}
