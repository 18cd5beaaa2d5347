// Stand-in for Twitter Kit's BaseTweetView, the view that shows one tweet. Tweets can't be loaded
// in this build, so it stays empty.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseTweetView extends LinearLayout {
    /** Gets the tweet's link taps when set. */
    public app.ui.actions.TweetUrlClickHandler d;

    /** The tweet shown; null until one is set. */
    public tweetmodels.TweetData tweet;

    public BaseTweetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTweet(tweetmodels.TweetData tweet) {
        this.tweet = tweet;
    }
}
