package com.soltator.marketsection.activities;

import app.ui.listeners.InjectableRegionBrowserActivity;

/**
 * Browses the wine regions by country (from the taste profile's regions).
 */
public class RegionBrowserActivity extends InjectableRegionBrowserActivity {
}
