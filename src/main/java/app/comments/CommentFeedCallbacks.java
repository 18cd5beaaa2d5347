package app.comments;

import com.soltator.activities.CommentFeedActivity;

import app.adapters.ActivityFeedAdapter;

/**
 * Ties an activity card shown at the head of a comment screen to that screen.
 */
public class CommentFeedCallbacks implements ActivityFeedAdapter.CommentController {

    public final CommentFeedActivity activity;

    public CommentFeedCallbacks(CommentFeedActivity activity) {
        this.activity = activity;
    }
}
