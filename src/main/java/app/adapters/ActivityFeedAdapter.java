/*
 * Holds the home feed as one ordered list of ActivityItem rows, where each row's ItemType comes
 * from its object type and any unknown type counts as an activity. The type's ordinal is the view
 * type, so creating and binding rows both switch on the same enum. Header, onboarding and register
 * rows go to their FeedItem helpers, top stories get a horizontal nested list, and activities get
 * a card filled from the item's UserVintageBackend and statistics. The add, insert and clear
 * methods keep visibleItemTypes in step but send no change notice, while the remove and refresh
 * methods notify the exact rows they touch.
 */
package app.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.views.ClickSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import app.feed.FeedItem;
import app.feed.FindFriendsItem;
import app.feed.RegisterNowItem;
import app.feed.WelcomeItem;
import app.feed.handlers.TaskCallback;
import app.listeners2.ActionClickListener;
import app.navigation.MessageHelper;
import app.navigation.ReviewTextHelper;
import app.tasks.TopStoryCallback;
import app.ui.CardStyle;
import database.DaoProvider;
import soltator.web.app.R;

/**
 * The home feed's rows: the welcome header, a top stories, onboarding or register row, then one
 * card per activity.
 */
public class ActivityFeedAdapter extends FeedAdapter {

    /**
     * Ordinals serve as RecyclerView view types and are mapped back with values() in
     * onCreateViewHolder, so both directions agree whatever the declaration order.
     */
    public enum ItemType {
        HEADER, TOP_STORIES, ONBOARDING, REGISTER_NOW, ACTIVITY
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Set when the list is the head of a comment screen: a tap goes to its comment box. */
    public interface CommentController {
    }

    public static class ActivityViewHolder extends ViewHolder {
        public final TextView userName;
        public final TextView wineName;
        public final TextView note;
        public final TextView statistics;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.activity_user_name);
            wineName = itemView.findViewById(R.id.activity_wine_name);
            note = itemView.findViewById(R.id.activity_note);
            statistics = itemView.findViewById(R.id.activity_statistics);
        }
    }

    /** The top stories row: the stories side by side, each a TopStoryAdapter card. */
    public static class TopStoriesViewHolder extends ViewHolder {
        public final RecyclerView stories;

        public TopStoriesViewHolder(View itemView) {
            super(itemView);
            stories = itemView.findViewById(R.id.top_stories_list);
            stories.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /** A list whose rows one adapter delegate makes and binds. */
    public static class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Every row of the nested list is created and bound through this one delegate; binding
         * passes the whole list, the position, the holder and an empty list.
         */
        public final ld.b_2 delegate;
        public final List<?> items;

        public DelegateAdapter(ld.b_2 delegate, List<?> items) {
            this.delegate = delegate;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return delegate.c(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            delegate.b(items, position, holder, Collections.emptyList());
        }
    }

    public final FeedAdapterHost host;
    public final FragmentActivity activity;
    public final CardStyle cardStyle;
    /**
     * The rows in display order; an adapter position is an index into this list.
     */
    public final List<ActivityItem> items = new ArrayList<>();
    /** The kinds of rows the list holds now; read under the adapter's lock. */
    public final Set<ItemType> visibleItemTypes = EnumSet.noneOf(ItemType.class);
    public final FeedItem welcomeItem;
    public final FeedItem findFriendsItem;
    public final FeedItem registerNowItem;
    /** Binds the top stories' cards; the host, a TopStoryCallback, hears of an opened story. */
    public final TopStoryAdapter topStoryAdapter;
    public CommentController commentController;

    public ActivityFeedAdapter(FeedAdapterHost host, FragmentActivity activity, CardStyle cardStyle) {
        super(activity);
        this.host = host;
        this.activity = activity;
        this.cardStyle = cardStyle;
        // The three FeedItem helpers are made once and shared by every row of their type.
        welcomeItem = new WelcomeItem(null, activity);
        findFriendsItem = new FindFriendsItem(null, activity);
        registerNowItem = new RegisterNowItem(null, activity);
        // The host is cast to TopStoryCallback here, so a host that does not implement it throws
        // ClassCastException at construction.
        topStoryAdapter = new TopStoryAdapter(activity, (TopStoryCallback) host);
    }

    /**
     * Checks the special object types in turn; anything else, including a null object_type, falls
     * into ACTIVITY.
     */
    public static ItemType typeOf(ActivityItem item) {
        if (ActivityObjectType.header.equals(item.object_type)) {
            return ItemType.HEADER;
        } else if (ActivityObjectType.topStories.equals(item.object_type)) {
            return ItemType.TOP_STORIES;
        } else if (ActivityObjectType.onboarding.equals(item.object_type)) {
            return ItemType.ONBOARDING;
        } else if (ActivityObjectType.registerNow.equals(item.object_type)) {
            return ItemType.REGISTER_NOW;
        }
        return ItemType.ACTIVITY;
    }

    /**
     * Rebuilds the set from scratch under the lock, so a type leaves the set once its last row is
     * gone: removing the only REGISTER_NOW row leaves the set without REGISTER_NOW.
     */
    public synchronized void updateItemTypes() {
        visibleItemTypes.clear();
        for (ActivityItem item : items) {
            visibleItemTypes.add(typeOf(item));
        }
    }

    /**
     * Like addItems, insertItem and clear, this changes the list and the type set but notifies no
     * observer, so the caller must send the matching notify call.
     */
    public void addItem(ActivityItem item) {
        items.add(item);
        updateItemTypes();
    }

    public void addItems(List<ActivityItem> newItems) {
        items.addAll(newItems);
        updateItemTypes();
    }

    public void insertItem(int position, ActivityItem item) {
        // A position past the end appends: with 3 items, position 10 inserts at index 3. A
        // negative position still throws IndexOutOfBoundsException.
        items.add(Math.min(position, items.size()), item);
        updateItemTypes();
    }

    /** The item at the position, or null past the end. */
    public ActivityItem getItem(int position) {
        // Negative positions also give null.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public List<ActivityItem> getItems() {
        return items;
    }

    public void clear() {
        items.clear();
        updateItemTypes();
    }

    /** Drops the first row of the given kind. */
    public void removeItemType(ItemType type) {
        for (int i = 0; i < items.size(); i++) {
            if (typeOf(items.get(i)) == type) {
                // The list and the type set change before the notice, so both already match when
                // the removal is announced.
                items.remove(i);
                updateItemTypes();
                notifyItemRemoved(i);
                return;
            }
        }
    }

    public void removeActivity(long activityId) {
        // Walks backwards so a removal never shifts an index not yet checked, and each
        // notifyItemRemoved names the row's position at that moment. Every activity row with this
        // id goes, while a special row sharing the id stays.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).id == activityId && typeOf(items.get(i)) == ItemType.ACTIVITY) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
        // The type set is rebuilt once after all removals rather than once per row.
        updateItemTypes();
    }

    /** Rebinds the activity with its stored statistics. */
    public void refreshActivity(long activityId) {
        for (int i = 0; i < items.size(); i++) {
            ActivityItem item = items.get(i);
            if (item.id == activityId && typeOf(item) == ItemType.ACTIVITY) {
                // When no statistics are stored, the item keeps its old ones, yet the row is still
                // rebound.
                ActivityStatistics statistics = DaoProvider.getActivityStatisticsDao().load(activityId);
                if (statistics != null) {
                    item.statistics = statistics;
                }
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item at the position must exist; unlike getItem, this throws past the end.
        return typeOf(items.get(position)).ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (ItemType.values()[viewType]) {
            case HEADER:
                return welcomeItem.createViewHolder(parent);
            case ONBOARDING:
                return findFriendsItem.createViewHolder(parent);
            case REGISTER_NOW:
                return registerNowItem.createViewHolder(parent);
            case TOP_STORIES:
                return new TopStoriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_top_stories, parent, false));
            default:
                return new ActivityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_activity, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActivityItem item = items.get(position);
        // The casts below hold because onCreateViewHolder made a TopStoriesViewHolder for
        // TOP_STORIES and an ActivityViewHolder for ACTIVITY, the default of both switches.
        switch (typeOf(item)) {
            case HEADER:
                welcomeItem.bindViewHolder(holder, position);
                return;
            case ONBOARDING:
                findFriendsItem.bindViewHolder(holder, position);
                return;
            case REGISTER_NOW:
                registerNowItem.bindViewHolder(holder, position);
                return;
            case TOP_STORIES:
                bindTopStories((TopStoriesViewHolder) holder, item);
                return;
            default:
                bindActivity((ActivityViewHolder) holder, item);
        }
    }

    public void bindTopStories(TopStoriesViewHolder holder, ActivityItem item) {
        // A fresh DelegateAdapter is set on every bind, so a recycled row shows the new item's
        // stories; the item's object must be a List.
        holder.stories.setAdapter(new DelegateAdapter(topStoryAdapter, (List<?>) item.getObject()));
    }

    public void bindActivity(ActivityViewHolder holder, ActivityItem item) {
        // The object of an ACTIVITY row must be a UserVintageBackend, or the cast throws.
        UserVintageBackend userVintage = (UserVintageBackend) item.getObject();
        // The user comes from the local database by subject_id, then from the review; with
        // neither, the name shown is empty.
        User user = item.subject_id != null ? DaoProvider.getUserDao().load(item.subject_id) : null;
        if (user == null && userVintage.review != null) {
            user = userVintage.review.user;
        }
        String alias = user != null && user.getAlias() != null ? user.getAlias() : "";
        if (userVintage.review != null) {
            // The reviewer's name opens the reviewer's profile.
            SpannableString name = new SpannableString(alias);
            name.setSpan(new ClickSpan(new TaskCallback(userVintage.review, activity, 3)), 0, alias.length(), ReviewTextHelper.FLAGS);
            holder.userName.setText(name);
            // Spans only receive taps when the TextView has a LinkMovementMethod.
            holder.userName.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            holder.userName.setText(alias);
        }
        holder.wineName.setText(userVintage.vintage != null && userVintage.vintage.getName() != null ? userVintage.vintage.getName() : "");
        holder.note.setText(userVintage.review != null && userVintage.review.getNote() != null ? userVintage.review.getNote() : "");
        // A missing statistics object or count shows as zero: a null likes count with 4 comments
        // gives likes 0, comments 4.
        int likes = item.statistics != null && item.statistics.getLikes_count() != null ? item.statistics.getLikes_count() : 0;
        int comments = item.statistics != null && item.statistics.getComments_count() != null ? item.statistics.getComments_count() : 0;
        holder.statistics.setText(activity.getString(R.string.likes_and_comments, likes, comments));
        // A card opens its comments when online (on the comment screen, it opens the keyboard).
        holder.itemView.setOnClickListener(new ActionClickListener(this, holder, 12));
    }

    /**
     * FeedAdapter.getItemIndex returns the position unchanged, so position 5 is item 5.
     */
    public int toItemIndex(int position) {
        return getItemIndex(position);
    }

    public void openActivityItem(Context context, long activityId) {
        openActivity(context, activityId);
    }

    /**
     * Only shows the not-online toast; no row changes.
     */
    public void onOffline() {
        MessageHelper.showToast(activity, R.string.not_online_message);
    }
}
