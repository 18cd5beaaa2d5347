/*
 * Runs the Twitter sign-in through TwitterLoginHelper and closes itself on every outcome. If a
 * session already exists, it finishes right away with RESULT_OK; otherwise it starts
 * authorization. On success it saves the user name in the app preferences, and it forwards
 * activity results to the helper.
 */
package com.soltator.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soltator.CoreApplication;

import auth.ResultCallback;
import auth.TwitterSession;

import auth.ApiError;

import network.ApiResult;

import app.navigation.TwitterAuth;

import twitter.TwitterLoginHelper;

public class TwitterAuthorizeActivity extends BaseActivity {
    /**
     * Stays null when the user was already logged in, because authorization is then skipped.
     */
    public TwitterLoginHelper authorizer;

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        // Results with request code 140 go only to the helper and are dropped when there is none;
        // all other codes reach the base class.
        if (requestCode == 140) {
            if(this.authorizer != null){
                this.authorizer.onActivityResult(requestCode,resultCode,data);
            }
            return;
        } else {
            super.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TwitterAuth.isLoggedIn()) {
            finish();
            setResult(Activity.RESULT_OK);
            return;
        } else {
            this.authorizer = new TwitterLoginHelper();
            this.authorizer.authorize(this,new ResultCallback<TwitterSession>() {
                @Override
                public void onError(ApiError error) {
                    // An error finishes without setting a result, so the caller receives the
                    // default RESULT_CANCELED.
                    TwitterAuthorizeActivity.this.finish();
                }

                @Override
                public void onSuccess(final ApiResult twitterCredential) {
                    final TwitterSession credential = (TwitterSession) twitterCredential.data;
                    // The user name is stored under "twitter_user_name"; apply() writes to disk
                    // asynchronously.
                    CoreApplication.instance.getPrefs().edit().putString("twitter_user_name",credential.getUserName()).apply();
                    TwitterAuthorizeActivity.this.finish();
                    TwitterAuthorizeActivity.this.setResult(Activity.RESULT_OK);
                }
            });
            return;
        }
    }
}
