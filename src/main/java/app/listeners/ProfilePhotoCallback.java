/*
 * Reports the outcome of a profile photo request to the a field of the wrapped a_2 object: on
 * success the returned ProfilePhoto is passed to setProfilePhotoView, and on failure null is
 * passed.
 */
package app.listeners;

import auth.ApiError;

import twitter.ResultCallback;

import app.profile.ProfilePhoto;

import network.ApiResult;

public class ProfilePhotoCallback extends ResultCallback<ProfilePhoto> {
    public final com.twitter.sdk.android.tweetcomposer.a_2 screen;

    public ProfilePhotoCallback(com.twitter.sdk.android.tweetcomposer.a_2 argument) {
        this.screen = argument;
    }

    @Override
    public void onSuccess(ApiResult apiResult) {
        // data is cast to ProfilePhoto, so any other type throws ClassCastException.
        this.screen.a.setProfilePhotoView((ProfilePhoto) apiResult.data);
    }

    @Override
    public void onFailure(ApiError apiError) {
        this.screen.a.setProfilePhotoView(null);
    }
}
