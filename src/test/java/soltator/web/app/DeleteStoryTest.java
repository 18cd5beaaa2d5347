/*
 * Covers editing and deleting a user's story from the stories list, against a local REST server
 * started fresh for each test. Both tests sign in, store a story locally, lay out the list and
 * pick an entry from the first story's popup menu through openMenuOfFirstStory. Deleting must
 * clear the story and its feed records locally, post a sticky event and queue unique background
 * work. The test then runs that worker by hand to check that it removes the server copy once and
 * fails on a repeat.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.gson.JsonObject;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.activities.PostUserStoryActivity;
import com.soltator.activities.StoriesActivity;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.Story;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.soltator.workers.DeleteUserStoryWorker;

import database.DaoProvider;
import events.DeletedStoriesEvent;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import api.ApiClient;
import soltator.web.server.RestServer;

@RunWith(RobolectricTestRunner.class)
public class DeleteStoryTest {
    RestServer server;

    @Before
    public void startServer() throws Exception {
        server = new RestServer();
        // Each test starts its own server on a new address, so the client is repointed and reset
        // before any call.
        ApiClient.baseUrl = server.start();
        ApiClient.reset();
        ApiClient.clear(null);
        // as the app's startup provider does on a device
        try {
            // getInstance throws IllegalStateException while WorkManager has no instance.
            // initialize runs only in that case, because initializing a second time also throws.
            WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException notYet) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lays the stories out and opens the first one's menu; returns the menu's items. */
    static ListView openMenuOfFirstStory(StoriesActivity stories) {
        RecyclerView list = stories.findViewById(R.id.story_list);
        // RecyclerView creates its item views only during layout, so the list is measured and laid
        // out at a fixed 1000 by 2000 before its first child is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.story_menu).performClick();
        // Idling the main looper lets the click's posted work show the popup.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Uses the ListView with the platform list id inside the popup content when there is one,
        // and otherwise the content view itself.
        return (ListView) popup.getContentView().findViewById(android.R.id.list) != null
                ? popup.getContentView().findViewById(android.R.id.list) : (ListView) popup.getContentView();
    }

    @Test
    public void editingALongStoryOpensItsSheet() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        Story story = new Story();
        story.setId(78L);
        // Two newlines give three lines, which the edit screen must show as three lines in its
        // body field.
        story.setText("Sunday lunch.\nA Rioja from 2015.\nSoft and long.");
        DaoProvider.getStoryDao().insert(story);
        try (ActivityController<StoriesActivity> c = Robolectric.buildActivity(StoriesActivity.class).setup()) {
            ListView items = openMenuOfFirstStory(c.get());
            // First item: edit.
            items.performItemClick(null, 0, items.getItemIdAtPosition(0));
            Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            PostUserStoryActivity post = Robolectric.buildActivity(PostUserStoryActivity.class, edit).setup().get();
            // Idled so the bottom sheet settles into its state before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, post.getBinding().bodyText.getLineCount());
            // A story of several lines opens with its sheet fully expanded.
            assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(post.findViewById(R.id.story_sheet)).getState());
        }
    }

    @Test
    public void deletingOwnStoryRemovesItLocallyAndOnTheServer() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        JsonObject posted = new JsonObject();
        posted.addProperty("id", 77);
        posted.addProperty("user_id", 1);
        // The server copy is added straight to the stories table so the worker has a row to
        // delete.
        server.table("stories").add(posted);
        Story story = new Story();
        story.setId(77L);
        story.setText("A great evening with a Barolo");
        DaoProvider.getStoryDao().insert(story);
        // A feed entry pointing at story 77 and its link to the FEED view, both of which must go
        // with the story.
        Activity feedEntry = new Activity();
        feedEntry.setId(500L);
        feedEntry.setObject_type(ActivityObjectType.story);
        feedEntry.setObject_id(77L);
        DaoProvider.getActivityDao().insert(feedEntry);
        ViewToActivity link = new ViewToActivity();
        link.setActivityId(500L);
        link.setView(ViewToActivity.ViewType.FEED.number());
        DaoProvider.getViewToActivityDao().insert(link);

        try (ActivityController<StoriesActivity> c = Robolectric.buildActivity(StoriesActivity.class).setup()) {
            ListView items = openMenuOfFirstStory(c.get());
            // Second item: delete.
            items.performItemClick(null, 1, items.getItemIdAtPosition(1));
            // Runs the delete's main-thread work before the database is checked.
            shadowOf(Looper.getMainLooper()).idle();

            assertNull(DaoProvider.getStoryDao().load(77L));
            assertNull(DaoProvider.getActivityDao().load(500L));
            assertEquals(0, DaoProvider.getViewToActivityDao().loadAll().size());
            // With its only story gone, the list shows the empty-state view.
            assertEquals(View.VISIBLE, c.get().findViewById(R.id.no_stories).getVisibility());
        }
        // Read as a sticky event, so it is still there after the screen has closed; it carries the
        // ids of the deleted stories.
        DeletedStoriesEvent event = EventBus.getDefault().getStickyEvent(DeletedStoriesEvent.class);
        assertEquals(Collections.singletonList(77L), event.storyIds);

        // The queued delete reaches the server.
        List<WorkInfo> queued = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("queue_user_story").get();
        assertEquals(1, queued.size());
        // Queued but not yet run, so the server still has the story.
        assertNotNull(server.find("stories", "id", "77"));
        // A direct executor runs everything on the calling thread, so doWork below finishes before
        // the assertions.
        Executor direct = Runnable::run;
        // The input data carries the story id under story_id; tags, runtime extras and the
        // remaining services are left empty.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), new Data.Builder().putLong("story_id", 77L).build(),
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, direct, new WorkManagerTaskExecutor(direct),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        assertEquals(ListenableWorker.Result.success(), new DeleteUserStoryWorker(RuntimeEnvironment.getApplication(), params).doWork());
        // A successful run removes the server copy.
        assertNull(server.find("stories", "id", "77"));
        // Someone else's or an unknown story is refused and not retried.
        assertEquals(ListenableWorker.Result.failure(), new DeleteUserStoryWorker(RuntimeEnvironment.getApplication(), params).doWork());
    }
}
