package launcher;

import androidx.annotation.Nullable;

import app.navigation.CustomTabsLauncher;

/**
 * A screen that opens web pages through its Custom Tabs launcher.
 */
public interface LauncherHost {

    @Nullable
    CustomTabsLauncher getLauncher();
}
