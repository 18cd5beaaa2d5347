/*
 * Shows a paginated activity feed that starts from locally stored rows and then fills from the
 * REST service. onCreate seeds the adapter with a header row. onCreateView wires the views, may
 * add an onboarding or register row, inserts stored rows, and starts FeedLoadTask to build top
 * stories from storage. loadActivities fetches a page from the server; FeedPrefetchTask warms
 * images and database lookups, saves the page, appends supported items and then requests prices.
 * EventBus events, received between onStart and onStop, remove, refresh or insert rows, and
 * refreshGate keeps a second refresh from starting while one is in flight.
 */
package app.fragments;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltator.activityfeed.R;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.soltator.databasemanager.vivinomodels.ViewToActivityDao;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.TopStory;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.PaginatedRecyclerView;
import com.soltator.views.SoltatorSwipeRefreshLayout;

import app.adapters.ActivityFeedAdapter;
import app.adapters.FeedAdapterHost;
import analytics.Analytics;
import database.DaoProvider;
import app.events.ActivityActionError;
import app.events.ActivityHolder;
import app.events.ActivityIdsUpdate;
import app.events.FeedSections;
import app.events.IdListHolder;
import app.events.IdSignal;
import app.events.NullPlaceholder;
import app.feed.handlers.MultiCallback;
import app.images.ImageLoader;
import app.navigation.ActivityItemUtils;
import app.navigation.ActivityRepository;
import app.navigation.MessageHelper;
import app.navigation.OneShotFlag;
import app.navigation.PriceHelper;
import app.navigation.TopStoriesBuilder;
import app.tasks.TopStoryCallback;
import session.UserSession;
import app.tracking.EventDispatcher;
import app.tracking.events.FeedRefreshEvent;
import app.ui.CardStyle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ActivityFeedFragment extends Fragment implements FeedAdapterHost, TopStoryCallback {
    /**
     * Same value as the fromId that loadActivities treats as a first page, which trims the list to
     * its top rows before the new page is appended.
     */
    public static final int PAGE_START = 0;

    public SoltatorGoRestInterface restService;
    public ActivityFeedAdapter adapter;
    public PaginatedRecyclerView recyclerView;
    public SoltatorSwipeRefreshLayout swipeRefresh;
    /**
     * Set from the last row of the stored batch in onCreateView and from each non-empty server
     * page; stays 0 when nothing has loaded.
     */
    public long lastItemId = 0;

    public EventDispatcher feedRefresher;

    /**
     * Taken by swipe and IdSignal refreshes and released only in the response and failure handlers
     * of loadActivities. While it is taken, further refresh requests return early.
     */
    public final OneShotFlag refreshGate = new OneShotFlag();
    /**
     * Mirrors setUserVisibleHint; onCreateView starts a network fetch only while this is true.
     */
    public boolean userVisible;

    public View newPostsView;
    /**
     * Highest last-visible position already reported to analytics; it only grows, so scrolling
     * back up reports nothing.
     */
    public int lastScrollPosition = 0;

    public SharedPreferences prefs;


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(IdListHolder holder) {
        // The sticky event is removed first so it is handled once and not delivered again at the
        // next register in onStart; a null id list is ignored.
        EventBus.getDefault().removeStickyEvent(holder);
        List<Long> idList = holder.ids;
        if (idList != null) {
            for (Long id : idList) {
                adapter.removeActivity(id);
            }
        }
    }

    /**
     * Listen for events telling us to reload the feed
     *
     * @param e The event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(IdSignal e) {
        if (!refreshGate.tryAcquire()) {
            return;
        }
        // This refresh does not come from a swipe gesture, so the spinner is turned on here; both
        // handlers of loadActivities turn it off.
        swipeRefresh.setInRefreshState(true);
        refreshTopItems();
        feedRefresher.dispatch(new FeedRefreshEvent());
        loadActivities(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // swipeRefresh is only assigned in onCreateView, so it can still be null if the fragment
        // pauses without a view.
        if (swipeRefresh != null) {
            swipeRefresh.setInRefreshState(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-checks the follow prompt, then redraws every row so they reflect changes made while
        // the fragment was paused.
        updateFollowPrompt();
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the adapter, keeping the header and a leading top stories, onboarding or register
     * item. The delete names the view, not its stored number, so it matches no link: the stored
     * feed stays for FeedLoadTask, which onCreateView starts right after this.
     */
    public final void refreshTopItems() {
        QueryBuilder deleteQuery = DaoProvider.getViewToActivityDao().queryBuilder();
        deleteQuery.where(ViewToActivityDao.Properties.View.eq(ViewToActivity.ViewType.FEED), new WhereCondition[0]);
        deleteQuery.buildDelete().executeDeleteWithoutDetachingEntities();

        // Position 0 is the header added in onCreate; this assumes the adapter is never empty.
        // Example: [header, topStories, a, b] becomes [header, topStories], while [header, a, b]
        // becomes [header].
        ActivityItem firstItem = adapter.getItem(0);
        ActivityItem secondItem = null;
        if (adapter.getItemCount() > 1) {
            secondItem = adapter.getItem(1);
        }

        adapter.clear();
        adapter.addItem(firstItem);
        if (secondItem != null) {
            if (ActivityObjectType.topStories.equals(secondItem.object_type) || ActivityObjectType.onboarding.equals(secondItem.object_type) || ActivityObjectType.registerNow.equals(secondItem.object_type)) {
                adapter.addItem(secondItem);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ActivityFeedAdapter(this, getActivity(), CardStyle.SHORT);

        //Header for featured stuff
        ActivityItem item = new ActivityItem();
        item.object_type = ActivityObjectType.header;
        // The header uses Integer.MAX_VALUE and the top stories row uses Integer.MAX_VALUE - 1, so
        // the two built-in rows never share an id.
        item.id = Integer.MAX_VALUE;

        adapter.addItem(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_feed, container, false);

        recyclerView = (PaginatedRecyclerView) root.findViewById(R.id.feed);
        swipeRefresh = (SoltatorSwipeRefreshLayout) root.findViewById(R.id.swipeRefreshLayout);
        newPostsView = root.findViewById(R.id.new_posts);

        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(adapter);

        recyclerView.setHasFixedSize(true);
        recyclerView.addOnLoadMoreListener(new MultiCallback(this, 13));

        newPostsView.setOnClickListener(new com.stripe.android.paymentsheet.p_2(this, 24));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Work is done only once scrolling settles, so analytics and the banner are not
                // updated on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    // A last visible position of 1 means the top of the feed is on screen, so the
                    // new posts banner is no longer needed.
                    if (lastVisibleItem == 1) {
                        newPostsView.setVisibility(View.GONE);
                    }
                    // Reports only when the list has moved more than 5 rows past the last report;
                    // for example, from 0 the first report comes at 7, and after that at 13 or
                    // beyond.
                    if (lastVisibleItem > lastScrollPosition + 5) {
                        lastScrollPosition = lastVisibleItem;
                        Analytics.getInstance().track(Analytics.AnalyticsEvent.FRIENDS_FEED_SCROLLED, "Activities scrolled", lastScrollPosition);
                    }
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //Gate if we can refresh now
                if (!refreshGate.tryAcquire()) {
                    return;
                }

                // Same steps as the IdSignal handler, except that the swipe layout shows its own
                // spinner.
                refreshTopItems();
                feedRefresher.dispatch(new FeedRefreshEvent());
                loadActivities(0);
            }
        });

        // prefs must be assigned before onCreateView runs. When profile_modified is set, an
        // onboarding row appears only for a user who follows nobody (a missing user or missing
        // statistics adds nothing); otherwise a register row is added.
        if (prefs.getBoolean("profile_modified", false)) {
            if (UserSession.getCurrentUser() != null && UserSession.getCurrentUser().getUserStatistics() != null && UserSession.getCurrentUser().getUserStatistics().getFollowings_count() == 0) {
                ActivityItem onboarding = new ActivityItem();
                onboarding.object_type = ActivityObjectType.onboarding;
                adapter.addItem(onboarding);
            }
        } else {
            ActivityItem register = new ActivityItem();
            register.object_type = ActivityObjectType.registerNow;
            adapter.addItem(register);
        }

        //Add items from db
        QueryBuilder activityQuery = DaoProvider.getActivityDao().queryBuilder();
        // Joins stored activities to their view links and keeps only those linked to the feed
        // view's number, capped at 50 rows.
        Join viewJoin = activityQuery.join(DaoProvider.getActivityDao().getPkProperty(), ViewToActivity.class,
                ViewToActivityDao.Properties.ActivityId);
        viewJoin.where(ViewToActivityDao.Properties.View.eq(ViewToActivity.ViewType.FEED.number()), new WhereCondition[0]);
        activityQuery.limit(50);
        List<Activity> items = activityQuery.list();
        final List<ActivityItem> feedItems = ActivityRepository.toActivityItems(items);
        if (!feedItems.isEmpty()) {
            lastItemId = feedItems.get(feedItems.size() - 1).id;
        }

        // Unsupported object types are dropped before they reach the adapter.
        adapter.addItems(ActivityItemUtils.filterSupported(feedItems));
        List<Activity> items2 = ActivityRepository.queryActivities(ViewToActivity.ViewType.FEED, 25);
        final List<ActivityItem> feedItems2 = ActivityItemUtils.filterSupported(ActivityRepository.toActivityItems(items2));

        refreshTopItems();

        // Taken after the trim. With a header and a register row this is 2, so 25 new rows are
        // reported as inserted at positions 2 to 26.
        final int insertPoint = adapter.getItemCount();
        adapter.addItems(feedItems2);
        adapter.notifyItemRangeInserted(insertPoint, feedItems2.size());
        // Reads up to 100 stored feed rows in the background to build top stories, which arrive
        // later as a FeedSections event.
        new FeedLoadTask().execute();

        if (com.google.android.play.core.assetpacks.y0_2.H()) {
            swipeRefresh.setInRefreshState(true);
            // The fetch runs only while visible; otherwise setUserVisibleHint(true) loads from 0
            // later if the list is at the top.
            if (userVisible) {
                loadActivities(0);
            }
        }
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        userVisible = isVisibleToUser;
        // The hint can arrive before onCreate or onCreateView, so the adapter and list may still
        // be null.
        if (isVisibleToUser && adapter != null && recyclerView != null) {

            // A first-page load trims the list, so it runs only when the user is at the top;
            // further down the rows are just redrawn and the reading position is kept.
            if (recyclerView.computeVerticalScrollOffset() == 0) {
                loadActivities(0);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks for 25 items from fromId. The lock covers only the enqueue, because Retrofit runs the
     * callbacks later on the main thread, outside this method.
     */
    public final synchronized void loadActivities(final long fromId) {
        restService.getActivities(fromId, 25L).enqueue(new retrofit2.Callback<List<ActivityItem>>() {

            @Override
            public void onFailure(retrofit2.Call<List<ActivityItem>> call, Throwable t) {
                // On error the spinner stops and refreshGate is reset.
                Log.e("HomeFeedFragment", "getActivities onFailure: " + t);
                refreshGate.reset();

                swipeRefresh.setInRefreshState(false);
            }

            @Override
            public void onResponse(retrofit2.Call<List<ActivityItem>> call, retrofit2.Response<List<ActivityItem>> response) {

                // The gate is released before the status check, so an error response does not
                // block later refreshes.
                refreshGate.reset();
                if (response.isSuccessful()) {
                    List<ActivityItem> feedItems = response.body();

                    // An empty page marks the list as finished so paging stops, and it returns
                    // before any prefetch.
                    if (feedItems.size() == 0) {
                        recyclerView.setLastPage();
                        swipeRefresh.setInRefreshState(false);
                        return;
                    }
                    if (!feedItems.isEmpty()) {
                        lastItemId = feedItems.get(feedItems.size() - 1).id;
                    }
                    // A fromId of 0 is a fresh first page: the list is trimmed to its top rows
                    // before the prefetch task appends the new ones.
                    if (fromId == 0) {
                        //Remove top items;
                        refreshTopItems();

                        ActivityFeedFragment.this.adapter.notifyDataSetChanged();
                    }
                    // Rows are appended in onPostExecute, after the trim above.
                    new FeedPrefetchTask(adapter).execute(feedItems);
                }
                // The spinner stops for both successful and unsuccessful status codes.
                swipeRefresh.setInRefreshState(false);
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Events posted while the fragment is stopped are missed, except sticky ones, which are
        // delivered at the next register in onStart.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Static, so it keeps only the adapter and not the fragment; doInBackground runs off the main
     * thread and onPostExecute runs on it.
     */
    public static class FeedPrefetchTask extends AsyncTask<List<ActivityItem>, Void, List<ActivityItem>> {
        public final ActivityFeedAdapter adapter;

        public FeedPrefetchTask(ActivityFeedAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public List<ActivityItem> doInBackground(List<ActivityItem>... params) {
            // Only the first list passed to execute is used.
            List<ActivityItem> feedItems = params[0];

            //Prefetch cards
            for (ActivityItem item : feedItems) {
                if (ActivityObjectType.user_vintage.equals(item.object_type)) {

                    UserVintageBackend vintage = (UserVintageBackend) item.getObject();

                    Uri imageLoadUri;

                    // The image uploaded with the user vintage is preferred; otherwise the
                    // vintage's own image is used, and the large variation is requested before it
                    // is displayed.
                    if (vintage.image != null) {
                        imageLoadUri = vintage.image.variations.large;
                    } else {
                        imageLoadUri = vintage.vintage.image.variations.large;
                    }
                    ImageLoader.get().load(imageLoadUri).fetch(null);
                }
            }

            //Preload related entities
            for (ActivityItem item : feedItems) {
                // The loaded entities are not kept here; these lookups run off the main thread
                // ahead of binding.
                DaoProvider.getUserDao().load(item.subject_id);

                DaoProvider.getActivityStatisticsDao().load(item.id);
                DaoProvider.getActivityDetailDao().load(item.id);

                if (item.context != null) {
                    // An id of 0 means no level or style, so no lookup is made.
                    if (item.context.parameters.level_id != 0) {
                        DaoProvider.getLevelDao().load(item.context.parameters.level_id);
                    }
                    if (item.context.parameters.style_id != 0) {
                        DaoProvider.getWineStyleDao().load(item.context.parameters.style_id);
                    }
                }
            }
            // Every fetched item is saved under the feed view, including unsupported types; only
            // supported ones are returned for display.
            ActivityRepository.saveActivities(feedItems, ViewToActivity.ViewType.FEED);
            return ActivityItemUtils.filterSupported(feedItems);
        }

        @Override
        public void onPostExecute(List<ActivityItem> feedItems) {
            // Read before appending. For example, with 2 rows and 25 new items the inserted range
            // is positions 2 to 26, and the price callback reuses the same range.
            final int insertPoint = adapter.getItemCount();
            adapter.addItems(feedItems);
            final int itemCount = feedItems.size();
            adapter.notifyItemRangeInserted(insertPoint, itemCount);

            //Gather vintage ids
            List<Long> vintageIds = new ArrayList<>(feedItems.size());
            for (ActivityItem item : feedItems) {
                if (ActivityObjectType.user_vintage.equals(item.object_type)) {
                    // Collects the vintage id of each user_vintage item for the price lookup.
                    vintageIds.add(((UserVintageBackend) item.getObject()).vintage.getId());
                }
            }
            PriceHelper.fetchPrices(vintageIds, new PriceAvailabilityCallback(this, insertPoint, itemCount));
        }
    }

    /**
     * Static, so it holds no fragment reference; its result reaches the fragment only through
     * EventBus.
     */
    public static class FeedLoadTask extends AsyncTask<Void, Void, List<TopStory>> {
        @Override
        public List<TopStory> doInBackground(Void... params) {
            //Get db items for fast feed
            List<Activity> items = ActivityRepository.queryActivities(ViewToActivity.ViewType.FEED, 100);
            TopStoriesBuilder sorter = new TopStoriesBuilder();
            return sorter.build(ActivityRepository.toActivityItems(items));
        }

        @Override
        public void onPostExecute(List<TopStory> feedItems) {
            //Send to EventBus
            if (!feedItems.isEmpty()) {
                EventBus.getDefault().post(new FeedSections(feedItems, null));
            }
        }
    }

    public final void updateFollowPrompt() {
        boolean showsOnboarding;
        synchronized (adapter) {
            // Read while holding the adapter's monitor.
            showsOnboarding = adapter.visibleItemTypes.contains(ActivityFeedAdapter.ItemType.ONBOARDING);
        }
        if (showsOnboarding) {
            // Acts only when the onboarding row is shown and the user now follows at least one
            // account; the runnable is posted to the list's message queue rather than run at once.
            if (UserSession.getCurrentUser() != null && UserSession.getCurrentUser().getUserStatistics() != null && UserSession.getCurrentUser().getUserStatistics().getFollowings_count() != 0) {
                recyclerView.post(new androidx.core.widget.e_2(this, 14));
            }
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityIdsUpdate o) {
        // Removed so it is handled once; each listed activity row is refreshed, and a null list
        // does nothing.
        EventBus.getDefault().removeStickyEvent(o);
        List<Long> ids = o.ids;
        if (ids != null) {
            for (Long id : ids) {
                adapter.refreshActivity(id);
            }
        }
    }

    /**
     * New top stories
     *
     * @param feedSections
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(FeedSections feedSections) {
        // Top stories go directly after the header. If position 1 already holds a top stories row,
        // the event is ignored so rows never stack.
        int insertPosition = 1;

        if (adapter.getItemCount() > 1) {
            ActivityItemBase second = adapter.getItem(1);

            if (ActivityObjectType.topStories.equals(second.object_type)) {

                return;
            }
        }

        ActivityItem item = new ActivityItem();
        item.id = Integer.MAX_VALUE - 1;
        item.object_type = ActivityObjectType.topStories;
        item.setObject(feedSections.topStories);

        adapter.insertItem(insertPosition, item);
        adapter.notifyDataSetChanged();
        // The banner appears only when the user has scrolled more than 500 of vertical offset away
        // from the top, where the new row would be off screen.
        if (recyclerView.computeVerticalScrollOffset() > 500) {
            newPostsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A top story was tapped. It opens its comments itself, and the feed keeps its rows.
     */
    @Override
    public void onStoryOpened() {
    }

    /**
     * ActivityItem holder, inserted after a leading top stories, onboarding or register item
     *
     * @param activityHolder
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityHolder activityHolder) {
        // Removed so it is handled once. The item goes at position 1, or at 2 when a top stories,
        // onboarding or register row leads; for example, [header, topStories, a] puts the new item
        // before a.
        EventBus.getDefault().removeStickyEvent(activityHolder);
        int insertPosition = 1;

        ActivityItemBase second = adapter.getItem(1);
        if (second != null) {
            if (ActivityObjectType.topStories.equals(second.object_type) || ActivityObjectType.onboarding.equals(second.object_type) || ActivityObjectType.registerNow.equals(second.object_type)) {
                insertPosition++;
            }
        }
        adapter.insertItem(insertPosition, activityHolder.item);
        adapter.notifyItemInserted(insertPosition);
    }

    /**
     * Follow prompt
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NullPlaceholder o) {
        updateFollowPrompt();
    }

    /**
     * Error from an activity action
     *
     * @param errorMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityActionError errorMessage) {
        // A message is shown only while attached to an activity and only when the error has
        // non-empty text.
        if (getActivity() != null && errorMessage.error != null && !TextUtils.isEmpty(errorMessage.error.getMessage())) {
            MessageHelper.showMessage(getActivity(), errorMessage.error.message);
        }
        //Update item
        int position = ActivityItemUtils.indexOf(errorMessage.activityId, adapter.getItems());
        if (position != -1) {
            adapter.notifyItemChanged(position);
        }
    }
}
