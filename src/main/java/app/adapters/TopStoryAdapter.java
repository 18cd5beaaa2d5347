/*
 * Binds top stories in a RecyclerView through the inherited one-letter methods: c inflates a
 * top_story_item row into a StoryViewHolder, a returns true for any item, and b fills a row.
 * Binding builds a greenDAO query for the vintage whose id matches the object id of the story's
 * first activity item. It then passes the query, the story and the holder on to a
 * TopStoryVintageConsumer. openCommentFeed starts the comment feed activity for that same first
 * activity item.
 */
package app.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.soltator.activityfeed.R;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.jsonModels.TopStory;
import com.soltator.views.FriendsView;

import database.DaoProvider;

import feed.TopStoryVintageConsumer;

import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class TopStoryAdapter extends ld.b_2 {

  public final FragmentActivity activity;
  public TopStoryListener listener;
  public LayoutInflater inflater;

  public TopStoryAdapter(FragmentActivity activity,
                         TopStoryListener listener) {
    this.inflater = activity.getLayoutInflater();
    this.activity = activity;
    this.listener = listener;
  }

  @Override public boolean a(Object data,
                             int pos) {
    return true;
  }

  @Override public void b(final Object data,
                          int pos,
                          final RecyclerView.ViewHolder viewHolder,
                          List payloads) {
    final StoryViewHolder holder = (StoryViewHolder) viewHolder;
    // data is the whole item list, and the story at pos is taken from it; get(0) is called without
    // a check, so each story needs at least one activity item.
    final TopStory topStory = (TopStory) ((List) data).get(pos);
    QueryBuilder queryBuilder = DaoProvider.getVintageDao().queryBuilder();
    // Matches vintages whose Id equals the object id of the story's first activity item.
    WhereCondition condition = VintageDao.Properties.Id.eq(topStory.activityItems.get(0).getObject_id());
    // The empty WhereCondition array adds no conditions beyond the id match.
    queryBuilder.where(condition, new WhereCondition[0]);
    m00.d_2 query = new m00.d_2<>(queryBuilder.build());
    query.e(new m00.c_2(query))
        .b(q10.a_2.a())
        .c(s5.s_2.q)
        .d(new TopStoryVintageConsumer(this, topStory, holder));
  }

  @Override public StoryViewHolder c(ViewGroup parent) {
    return new StoryViewHolder(
        inflater.inflate(R.layout.top_story_item, parent, false));
  }

  public final void openCommentFeed(TopStory topStory) {
    Activity activity = topStory.activityItems.get(0);
    Intent intent = new Intent();
    // The target is named by a class string, resolved within the package of this.activity.
    intent.setClassName(this.activity, "com.soltator.activities.CommentFeedActivity");
    // The comment feed receives the first activity item's id under the activity_id key.
    intent.putExtra("activity_id", activity.getId());
    this.activity.startActivity(intent);
  }

  public static class StoryViewHolder extends RecyclerView.ViewHolder {
    /**
     * Views of one top_story_item row, looked up once when the holder is created.
     */
    public final TextView aliasView;
    public final TextView titleView;
    public final Chip ratingChip;
    public final FriendsView friendsView;
    public final ImageView labelView;
    public final ImageView userView;
    public final ImageView badgeView;

    public StoryViewHolder(View itemView) {
      super(itemView);
      aliasView = itemView.findViewById(R.id.alias);
      titleView = itemView.findViewById(R.id.title);
      ratingChip = itemView.findViewById(R.id.rating);
      labelView = itemView.findViewById(R.id.label);
      userView = itemView.findViewById(R.id.user);
      badgeView = itemView.findViewById(R.id.badge);
      friendsView = itemView.findViewById(R.id.friends_view);
    }
  }

  public interface TopStoryListener {

  }
}
