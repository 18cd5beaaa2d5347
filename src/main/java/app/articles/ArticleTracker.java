/*
 * Sends the "Article opened" and "Article read" analytics events, each carrying the article's id
 * and title as properties. The context parameter is accepted by both methods but not passed on.
 */
package app.articles;

import android.content.Context;

import tracking.AnalyticsTracker;

/**
 * Records that an editorial article was opened and read.
 */
public class ArticleTracker {

    public static void trackOpened(Context context, String articleId, String articleTitle) {
        AnalyticsTracker.track("Article opened", "Id", articleId, "Title", articleTitle);
    }

    public static void trackRead(Context context, String articleId, String articleTitle) {
        AnalyticsTracker.track("Article read", "Id", articleId, "Title", articleTitle);
    }
}
