package app.ui.actions;

import tweetmodels.TweetData;

/**
 * Told when a link of a tweet view (the author's profile) is tapped, instead of opening it.
 */
public interface TweetUrlClickHandler {
    void onUrlClick(TweetData tweet, String url);
}
