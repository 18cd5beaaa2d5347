package com.soltator.activities;

/**
 * Base of the activities that host fragments; everything comes from BaseActivity.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
