package com.soltator.marketsection.activities;

import app.ui.listeners.InjectableActivity2;

/**
 * The wine club subscription page (its work is in IxdaTixSubscriptionManagementActivity2), with the
 * REST service set by the app's component.
 */
public class IxdaTixSubscriptionManagementActivity extends InjectableActivity2 {
}
