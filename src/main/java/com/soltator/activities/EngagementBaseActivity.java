package com.soltator.activities;

/**
 * Base of the screens that ask the user to do more with the app (connect a network, follow
 * friends); each finishes once its step is done.
 */
public abstract class EngagementBaseActivity extends BaseFragmentActivity {
}
