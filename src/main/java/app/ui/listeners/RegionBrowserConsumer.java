/*
 * Callback that runs one action against a given RegionBrowserActivity.
 */
package app.ui.listeners;

import com.soltator.marketsection.activities.RegionBrowserActivity;

public interface RegionBrowserConsumer
{
	void applyToRegionBrowser(RegionBrowserActivity regionBrowser);
}
