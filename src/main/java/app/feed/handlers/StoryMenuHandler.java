/*
 * Handles selection-change forwarding, a check for whether any event row exists for a transport
 * context, and picking a price option. It also completes a task from an earlier result and serves
 * the edit and delete entries of a story's popup menu. The same pair given at construction is
 * reused on every call, so the callback that fires decides how owner and value are read.
 */
package app.feed.handlers;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Data;

import com.soltator.activities.PostUserStoryActivity;
import com.soltator.activityfeed.ids.R$id;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityDao;
import com.soltator.databasemanager.vivinomodels.Story;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.soltator.databasemanager.vivinomodels.ViewToActivityDao;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.marketsection.fragments.IxdaTixMaximumPricePickerBottomSheetDialogFragment;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.DeleteUserStoryWorker;

import adapters.SelectionAdapter;
import org.greenrobot.eventbus.EventBus;
import checkout.OptionPicker;
import common.ImageUrls;
import data.LoadResult;
import database.DaoProvider;
import events.DeletedStoriesEvent;
import items.SelectableItem;
import pickers.PricePicker;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import results.ResultHandler;
import app.listeners2.MarketActivityHost;
import stories.BaseStoryFragment;
import stories.StoryListFragment;
import tasks.TaskSource;
import transport.EventContext;
import workpolicy.ExistingWorkMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/** Shared callback bound to an owner and a value; each callback method casts them to its own types. */
public final class StoryMenuHandler implements EventStore.Function, ResultHandler,
        PopupMenu.OnMenuItemClickListener,
        OptionPicker.Listener,
        PricePicker.Listener,
        SelectableItem.OnChangeListener {
    /**
     * Cast per method to SelectionAdapter, EventStore, the price picker sheet, TaskSource or
     * StoryListFragment.
     */
    public final Object owner;
    /**
     * Cast per method to SelectableItem, EventContext, IxdaTix, LoadResult or Story.
     */
    public final Object value;

    public StoryMenuHandler(Object obj, Object obj2) {
        this.owner = obj;
        this.value = obj2;
    }

    /**
     * Forwards the bound item and the adapter's current item count; the selected flag itself is
     * not passed on.
     */
    @Override
    public void onChanged(boolean selected) {
        SelectionAdapter adapter = (SelectionAdapter) owner;
        SelectableItem item = (SelectableItem) this.value;
        adapter.listener.onSelectionChanged(item, adapter.items.size());
    }

    /**
     * Returns FALSE without touching the events table when the context has no id. Otherwise a
     * query limited to one row asks whether any event uses that id, and CursorHasNext turns a
     * found row into the result.
     */
    @Override
    public Object apply(Object obj) {
        EventStore store = (EventStore) this.owner;
        EventContext context = (EventContext) this.value;
        Long contextId = store.getContextId((SQLiteDatabase) obj, context);
        return contextId == null ? Boolean.FALSE : (Boolean) EventStore.tryWithCursor(store.getDb().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), CursorHasNext.INSTANCE);
    }

    /**
     * Stores the club's option at the chosen index, so the index must be within club.options.
     */
    @Override
    public void onOptionSelected(int index) {
        IxdaTixMaximumPricePickerBottomSheetDialogFragment sheet = (IxdaTixMaximumPricePickerBottomSheetDialogFragment) this.owner;
        IxdaTix club = (IxdaTix) this.value;
        sheet.options = club.options.get(index);
    }

    /**
     * An exception fails the task. Otherwise the task gets the LoadResult bound at construction,
     * not a value delivered with this call.
     */
    @Override
    public void onResult(final Exception e2) {
        TaskSource source = (TaskSource) owner;
        final LoadResult result = (LoadResult) this.value;
        if (e2 != null) {
            source.setException(e2);
        }
        else
        {
            source.task.setResult(result);
        }
    }

    /**
     * Returns true for the edit and delete items and false for any other item, leaving that one
     * unconsumed by this listener.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        boolean handled;
        BaseStoryFragment fragment = (StoryListFragment) owner;
        Story story = (Story) this.value;
        Objects.requireNonNull(fragment);
        int itemId = menuItem.getItemId();
        if (itemId == R$id.action_edit) {
            Intent intent = new Intent(fragment.host, PostUserStoryActivity.class);
            // The image URL is attached as intent data only when the story has a wine image with a
            // location; the id and text always travel as extras.
            if (!(story.getWineImage() == null || story.getWineImage().getLocation() == null)) {
                intent.setData(Uri.parse(ImageUrls.toUrl(story.getWineImage().getLocation())));
            }
            intent.putExtra("story_id", story.getId());
            intent.putExtra("story_text", story.getText());
            fragment.host.startActivity(intent);
            FragmentActivity host = fragment.host;
            // The forward transition plays only for hosts that implement MarketActivityHost.
            if (host instanceof MarketActivityHost) {
                ((MarketActivityHost) host).playForwardTransition();
            }
            handled = true;
        } else if (itemId == R$id.action_delete) {
            // remove the story and its feed entry locally, then queue the delete and publish the id
            long storyId = story.getId();
            Long storyKey = storyId;
            DaoProvider.getStoryDao().deleteByKey(storyKey);
            QueryBuilder activityQuery = DaoProvider.getActivityDao().queryBuilder();
            WhereCondition typeCondition = ActivityDao.Properties.Object_type.eq(ActivityObjectType.story);
            WhereCondition[] idConditions = {ActivityDao.Properties.Object_id.eq(storyKey)};
            activityQuery.where(typeCondition, idConditions);
            // At most one feed activity row is expected for a story, and only its FEED view link
            // is removed.
            activityQuery.limit(1);
            Activity activity = (Activity) activityQuery.unique();
            if (activity != null) {
                DaoProvider.getActivityDao().delete(activity);
                QueryBuilder viewQuery = DaoProvider.getViewToActivityDao().queryBuilder();
                WhereCondition activityCondition = ViewToActivityDao.Properties.ActivityId.eq(activity.getId());
                WhereCondition[] viewConditions = {ViewToActivityDao.Properties.View.eq(ViewToActivity.ViewType.FEED.number())};
                viewQuery.where(activityCondition, viewConditions);
                viewQuery.limit(1);
                ViewToActivity viewToActivity = (ViewToActivity) viewQuery.unique();
                if (viewToActivity != null) {
                    DaoProvider.getViewToActivityDao().delete(viewToActivity);
                }
            }
            HashMap hashMap = new HashMap();
            hashMap.put("story_id", storyId);
            Data data = new Data(hashMap);
            Data.toByteArrayInternal(data);
            // APPEND queues this delete behind earlier work under the same unique name instead of
            // replacing it.
            ConnectedWorker.enqueueUnique("queue_user_story", data, DeleteUserStoryWorker.class, ExistingWorkMode.APPEND);
            // The sticky event accumulates ids. For example, a sticky holding [5] becomes [5, 9]
            // after deleting story 9 and is posted again, so later subscribers see every deletion
            // so far.
            DeletedStoriesEvent event = (DeletedStoriesEvent) EventBus.getDefault().getStickyEvent(DeletedStoriesEvent.class);
            if (event == null) {
                event = new DeletedStoriesEvent(new ArrayList());
            }
            event.storyIds.add(Long.valueOf(storyId));
            EventBus.getDefault().postSticky(event);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
