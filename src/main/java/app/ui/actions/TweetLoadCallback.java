/*
 * Handles the result of loading a single tweet for a tweet view. On success the loaded TweetData
 * is set on the view; on failure an error naming the tweet id is written to the Android log.
 */
package app.ui.actions;

import com.twitter.sdk.android.tweetui.BaseTweetView;

import apierrors.ApiError;

import apiresults.ApiResult;

import sdkcore.ResultCallback;
import sdkcore.SdkLogger;
import sdkcore.SdkServices;

import tweetmodels.TweetData;

import android.util.Log;

import java.util.Locale;
import java.util.Objects;

public class TweetLoadCallback extends ResultCallback<TweetData> {
    public final BaseTweetView tweetView;
    /**
     * Used only to name the tweet in the failure message.
     */
    public final long tweetId;

    public TweetLoadCallback(BaseTweetView baseTweetView, long tweetId) {
        this.tweetView = baseTweetView;
        this.tweetId = tweetId;
    }

    @Override
    public void failure(ApiError error) {
        SdkLogger logger = SdkServices.getLogger();
        // The failure message is built and logged.
        Log.e("TweetLoadCallback", String.format(Locale.ENGLISH, "loadTweet failure for Tweet Id %d.", Long.valueOf(this.tweetId)));
        Objects.requireNonNull(logger);
    }

    @Override
    public void success(ApiResult result) {
        // The result payload must be a TweetData, because it is cast before the view is updated.
        this.tweetView.setTweet((TweetData) result.data);
    }
}
