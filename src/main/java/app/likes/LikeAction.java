/*
 * Runs after a tap on a like box. It reads the current count from the box's tag and adds or
 * removes one by the box's checked state. It queues the like or unlike worker with the review's
 * activity id, then writes the count back to the tag, the box's text and the stored activity
 * statistics.
 */
package app.likes;

import android.view.View;
import android.widget.CheckBox;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.workers.ActivityLikeWorker;
import com.soltator.workers.ActivityUnlikeWorker;

import app.navigation.ActionDispatcher;
import database.DaoProvider;

/**
 * A tap on a review's like box: the box's new state likes the review's activity or takes the like
 * back; the count (the box's tag) and the stored statistics follow, the worker tells the server.
 */
public class LikeAction implements ActionDispatcher.ActionCallback {
    public final CheckBox likes;
    public final View view;
    public final Review review;

    public LikeAction(CheckBox likes, View view, Review review) {
        this.likes = likes;
        this.view = view;
        this.review = review;
    }

    @Override
    public void onSuccess() {
        Activity activity = review.getReview_activity();
        // Both are needed: the count is kept on the activity's statistics, and the workers are
        // keyed by the activity id.
        if (activity == null || review.getActivityId() == null) {
            return;
        }
        // A tag that is not an Integer, such as null before any tap, counts as 0.
        int count = likes.getTag() instanceof Integer ? (Integer) likes.getTag() : 0;
        UserContext context = activity.getUserContext();
        if (likes.isChecked()) {
            count++;
            ActivityLikeWorker.enqueue(review.getActivityId());
        } else {
            // Clamped at zero: unchecking with a count of 0 leaves 0, not -1.
            count = Math.max(0, count - 1);
            // The unlike worker gets the like id from the user context when there is one, and null
            // otherwise.
            ActivityUnlikeWorker.enqueue(review.getActivityId(), context != null ? context.getLike_id() : null);
        }
        likes.setTag(count);
        // Formatted with the app's locale, so the digits follow that locale.
        likes.setText(String.format(CoreApplication.locale, "%d", count));
        ActivityStatistics statistics = activity.getActivityStatistics();
        // Without stored statistics only the box's tag and text change.
        if (statistics != null) {
            statistics.setLikes_count(count);
            DaoProvider.database().getActivityStatisticsDao().update(statistics);
        }
    }
}
