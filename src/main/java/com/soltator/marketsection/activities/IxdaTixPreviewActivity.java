package com.soltator.marketsection.activities;

/**
 * The first box preview as the join flow starts it (for result REQUEST_CODE).
 */
public class IxdaTixPreviewActivity extends IxdaTixPreviewBaseActivity {
    public static final int REQUEST_CODE = 7655;
}
