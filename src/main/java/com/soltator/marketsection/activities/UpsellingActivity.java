package com.soltator.marketsection.activities;

import com.soltator.activities.BaseActivity;

/**
 * The cart's upsell offer screen. Cancelling its warning dialog closes it (UpsellCancelListener).
 */
public class UpsellingActivity extends BaseActivity {
}
