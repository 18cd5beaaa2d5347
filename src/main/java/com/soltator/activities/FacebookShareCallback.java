/*
 * Handles the result of a Facebook share. Only a successful share does anything: it casts the
 * stored listener to ShareCallback and calls onShared. Cancellation and errors are ignored.
 */
package com.soltator.activities;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;

import tasks.ShareCallback;

public class FacebookShareCallback implements FacebookCallback<Sharer.Result> {

    /**
     * Must be a ShareCallback at runtime, or onSuccess throws ClassCastException.
     */
    public final ShareDialog.ShareListener shareListener;

    public FacebookShareCallback(ShareDialog shareDialog, ShareDialog.ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        ((ShareCallback) this.shareListener).onShared();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException e) {
    }
}
