package app.web;

import app.navigation.CustomTabsLauncher;

/**
 * A screen that opens web pages in a custom tab through its own launcher.
 */
public interface CustomTabsHost {
    CustomTabsLauncher getCustomTabsLauncher();
}
