// Stand-in for the Facebook SDK's ShareDialog. Showing it opens the stand-in FacebookActivity for
// a result; nobody can share on Facebook in this build, so the answer is always "cancelled".
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public final class ShareDialog {
    public static final int SHARE_REQUEST_CODE = FacebookSdk.CALLBACK_REQUEST_CODE_OFFSET + 1;
    private final Activity activity;
    private final Fragment fragment;

    public ShareDialog(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public ShareDialog(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        ((CallbackManager.Impl) callbackManager).register(SHARE_REQUEST_CODE, (resultCode, data) -> {
            // A RESULT_OK gives onError here, unlike the SDK, where a finished share reaches
            // onSuccess with a Sharer.Result; every other result code gives onCancel.
            if (resultCode == Activity.RESULT_OK) {
                callback.onError(new FacebookException("The share returned no post"));
            } else {
                callback.onCancel();
            }
        });
    }

    public void show(ShareLinkContent content) {
        if (fragment != null) {
            fragment.startActivityForResult(shareIntent(fragment.requireContext(), content), SHARE_REQUEST_CODE);
        } else {
            activity.startActivityForResult(shareIntent(activity, content), SHARE_REQUEST_CODE);
        }
    }

    /** Whoever started a share and waits for its outcome. */
    public interface ShareListener {
    }

    private static Intent shareIntent(android.content.Context context, ShareLinkContent content) {
        return new Intent(context, FacebookActivity.class)
                .putExtra("link", String.valueOf(content.getContentUrl()))
                .putExtra("quote", content.getQuote());
    }
}
