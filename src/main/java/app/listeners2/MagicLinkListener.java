/*
 * Callback contract that hands a MagicLinkActivity to its single method.
 */
package app.listeners2;

import com.soltator.activities.MagicLinkActivity;

public interface MagicLinkListener {
    void onMagicLinkActivity(MagicLinkActivity activity);
}
