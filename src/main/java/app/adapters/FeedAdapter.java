package app.adapters;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.jsonModels.ActivityItem;

/**
 * What the feed lists have in common: their activities by position, and opening an activity's
 * comments or a user's profile from a row.
 */
public abstract class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    public FeedAdapter(Context context) {
        this.context = context;
    }

    public abstract ActivityItem getItem(int index);

    /** The index in the items of an adapter position; the rows are the items. */
    public int getItemIndex(int position) {
        return position;
    }

    /** A preview list changes no counts. */
    public boolean isPreview() {
        return false;
    }

    /** The activity with its comments and likes. */
    public void openActivity(Context context, long activityId) {
        Intent intent = new Intent(context, CommentFeedActivity.class);
        intent.putExtra("activity_id", activityId);
        context.startActivity(intent);
    }

    public void openUserProfile(Context context, Long userId) {
        Intent intent = new Intent().setClassName(context, "com.soltator.profile.UserProfileActivity");
        intent.putExtra("arg_user_id", userId);
        context.startActivity(intent);
    }
}
