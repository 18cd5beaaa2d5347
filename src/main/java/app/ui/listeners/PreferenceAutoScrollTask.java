/*
 * Each run reads the preference pager's current page and posts a ScrollToPageRunnable with that
 * index and 1 to the UI thread, since a TimerTask runs on the timer's own thread.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.soltator.marketsection.activities.UserPreferenceActivity;

import app.checkout.ScrollToPageRunnable;

import java.util.TimerTask;

public class PreferenceAutoScrollTask extends TimerTask {
    public final UserPreferenceActivity activity;

    public PreferenceAutoScrollTask(UserPreferenceActivity userPreferenceActivity) {
        this.activity = userPreferenceActivity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new ScrollToPageRunnable(this, ((ViewPager2) this.activity.binding.pager).getCurrentItem(), 1));
    }
}
