/*
 * Tests queued server work: follow taps made through FollowToggleClickListener, the wine add and
 * delete workers, a download racing an added wine or scan upload, and CheckQueuedPositionWorker on
 * label scans. Being offline is faked with Robolectric's ConnectivityManager shadow, and
 * ServerRule.networkValidated releases waiting work. run() builds WorkerParameters by hand so a
 * worker's doWork runs directly on the calling thread. Results are read back from the local DAOs,
 * WorkManager tags, the server tables and EventBus.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ToggleButton;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.workers.AddWineWorker;
import com.soltator.workers.CheckQueuedPositionWorker;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.DeleteWineWorker;
import com.soltator.workers.DownloadUserWineDataWorker;
import com.soltator.workers.SendFriendActionWorker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

import api.ApiClient;
import app.events.MatchedScans;
import app.melveno.FollowToggleClickListener;
import database.DaoProvider;

/** Work for the server made on the device: queued while offline, sent when its worker runs. */
@RunWith(RobolectricTestRunner.class)
public class QueuedWorkTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Builds a bare toggle wired to FollowToggleClickListener for userId. Its relationship is not
     * followed, not requested and not ignored, so the first tap is a fresh follow action. The
     * second ToggleButton passed in is never inspected by these tests.
     */
    static ToggleButton requestButtonFor(long userId, UserVisibility visibility) {
        Application app = RuntimeEnvironment.getApplication();
        UserRelationship relationship = new UserRelationship();
        relationship.setFollow_requested(false);
        relationship.setIs_followed_by_me(false);
        relationship.setIgnored_my_follow_request(false);
        ToggleButton request = new ToggleButton(app);
        request.setOnClickListener(new FollowToggleClickListener(request, userId, relationship, visibility, new ToggleButton(app)));
        return request;
    }

    @Test
    public void followRequestMadeOfflineIsSentWhenOnline() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored later; replacing it with a
        // disconnected Wi-Fi info makes the device look offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        // Ben authorizes his followers: Anna's tap asks him.
        ToggleButton request = requestButtonFor(2, UserVisibility.authorized);
        // With authorized visibility the tap asks for a follow; while offline the button stays
        // checked and visible.
        request.performClick();
        assertTrue(request.isChecked());
        assertEquals(View.VISIBLE, request.getVisibility());
        // The short pauses come before WorkManager is queried, since nothing here waits for the
        // listener's enqueue directly.
        Thread.sleep(500);
        // She withdraws it and asks again: each waits for the one before.
        request.performClick();
        // The third tap asks again, so three pieces of work have now been queued for user 2.
        request.performClick();
        Thread.sleep(500);
        List<WorkInfo.State> states = new ArrayList<>();
        for (WorkInfo info : WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(SendFriendActionWorker.class.getName()).get()) {
            states.add(info.getState());
        }
        // Three SendFriendActionWorker entries are chained in order: only the first is ENQUEUED,
        // the two after it are BLOCKED, and none has reached the server's follow_requests table
        // yet.
        assertEquals(1, Collections.frequency(states, WorkInfo.State.ENQUEUED));
        assertEquals(2, Collections.frequency(states, WorkInfo.State.BLOCKED));
        assertEquals(0, serverRule.server.table("follow_requests").size());

        // Back online: WorkManager hears of the validated network and runs the queued work.
        shadowOf(cm).setActiveNetworkInfo(online);
        ServerRule.networkValidated();
        // All three PUTs on user 2's relationship (request, withdraw, request) must arrive,
        // leaving exactly one follow request aimed at user 2.
        ServerRule.waitFor(() -> Collections.frequency(serverRule.server.received, "PUT /api/users/2/relationship") == 3
                && serverRule.server.table("follow_requests").size() == 1);
        assertEquals(2, serverRule.server.table("follow_requests").get(0).getAsJsonObject().get("to").getAsLong());
    }

    @Test
    public void signedOutTapOpensTheWayInAndQueuesNothing() throws Exception {
        // Clearing ApiClient leaves no signed-in user. The tap must then undo the toggle, open
        // WhyNotRegisterActivity and enqueue no SendFriendActionWorker.
        ApiClient.clear(null);
        ToggleButton request = requestButtonFor(2, UserVisibility.authorized);
        request.performClick();
        // The button's own flip is undone.
        assertTrue(!request.isChecked());
        assertEquals("com.soltator.activities.WhyNotRegisterActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(SendFriendActionWorker.class.getName()).get().isEmpty());
    }

    /**
     * Runs a worker synchronously: the direct executor runs every task on the caller's thread, and
     * the parameters carry a random id, the given input data, no tags and a run attempt count of
     * 0. The worker is built through its (Context, WorkerParameters) constructor, which every
     * class passed here must declare. doWork's Result is returned so callers can compare it with
     * Result.success().
     */
    static ListenableWorker.Result run(Class<? extends ConnectedWorker> worker, Data data) throws Exception {
        Executor direct = Runnable::run;
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), data, Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0,
                direct, new WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(), null, null);
        return worker.getConstructor(Context.class, WorkerParameters.class).newInstance(RuntimeEnvironment.getApplication(), params).doWork();
    }

    @Test
    public void wineAddedOnTheDeviceGetsItsServerIdAndIsDeletedThere() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        // Stores the server's own record of the signed-in user, fetched from users/me, as the
        // current user before the workers run.
        ApiClient.setCurrentUser(ApiClient.getInstance().getService().getUser("me").execute().body());
        UserVintage wine = new UserVintage();
        wine.setUser_id(1L);
        wine.setVintage_id(1000L);
        DaoProvider.getUserVintageDao().insert(wine);

        // After AddWineWorker succeeds, the local row carries a server id and the server holds one
        // row; that id is then given to DeleteWineWorker as user_vintage_id.
        assertEquals(ListenableWorker.Result.success(), run(AddWineWorker.class, new Data.Builder().putLong("local_id", wine.getLocal_id()).build()));
        long serverId = DaoProvider.getUserVintageDao().load(wine.getLocal_id()).getId();
        assertEquals(1, serverRule.server.table("user_vintages").size());

        assertEquals(ListenableWorker.Result.success(), run(DeleteWineWorker.class, new Data.Builder().putLong("user_vintage_id", serverId).build()));
        assertEquals(0, serverRule.server.table("user_vintages").size());
    }

    @Test
    public void aDownloadWhileAnAddedWineIsSentAddsNoSecondRow() throws Exception {
        // The app reaches the server through a relay that, once the added wine's POST (or a label
        // scan's upload) is answered, runs a download (for up to 2 s) before it hands the answer on.
        String server = ApiClient.baseUrl.replace("/api/", "");
        Thread[] download = new Thread[1];
        // Port 0 lets the system pick a free port, which is read back with getAddress() when
        // baseUrl is pointed at the relay.
        com.sun.net.httpserver.HttpServer relay = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets other requests, including the download's own, still get a thread
        // while one handler waits in join.
        relay.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        relay.createContext("/", exchange -> {
            java.net.HttpURLConnection to = (java.net.HttpURLConnection) new java.net.URL(server + exchange.getRequestURI()).openConnection();
            to.setRequestMethod(exchange.getRequestMethod());
            // Only the first value of each request header is copied to the forwarded request.
            exchange.getRequestHeaders().forEach((name, values) -> to.setRequestProperty(name, values.get(0)));
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (body.length > 0) {
                to.setDoOutput(true);
                to.getOutputStream().write(body);
            }
            // getResponseCode sends the forwarded request. Answers of 400 and above are read from
            // the error stream, because getInputStream throws for them.
            int code = to.getResponseCode();
            byte[] answer = (code < 400 ? to.getInputStream() : to.getErrorStream()).readAllBytes();
            // Matches POSTs to users/1/user_vintages (an added wine) and to labels (a scan
            // upload); only these run the download before the answer is handed on.
            if (exchange.getRequestMethod().equals("POST") && exchange.getRequestURI().getPath().matches("/api/(users/1/user_vintages|labels)")) {
                download[0] = new Thread(() -> {
                    try {
                        run(DownloadUserWineDataWorker.class, Data.EMPTY);
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                });
                download[0].start();
                try {
                    // Waits at most 2000 ms; after that the answer goes back anyway, and the
                    // test's own join waits for the download to finish.
                    download[0].join(2000);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", to.getContentType());
            // A length of -1 tells HttpServer there is no body, as for a 404 without content;
            // otherwise the exact length is sent.
            exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        relay.start();
        try {
            // From here on, all ApiClient traffic goes through the relay. reset() follows the new
            // base URL, then the test signs in again, stores the current user, and commits userId
            // 1; commit() writes it at once.
            ApiClient.baseUrl = "http://127.0.0.1:" + relay.getAddress().getPort() + "/api/";
            ApiClient.reset();
            assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
            ApiClient.setCurrentUser(ApiClient.getInstance().getService().getUser("me").execute().body());
            ((com.soltator.MyApplication) RuntimeEnvironment.getApplication()).getPreferences().edit().putLong("userId", 1L).commit();
            UserVintage wine = new UserVintage();
            wine.setUser_id(1L);
            wine.setVintage_id(1000L);
            DaoProvider.getUserVintageDao().insert(wine);

            assertEquals(ListenableWorker.Result.success(), run(AddWineWorker.class, new Data.Builder().putLong("local_id", wine.getLocal_id()).build()));
            // The download was started inside the relay during the POST, and joining it makes sure
            // it has finished before rows are counted.
            download[0].join();
            // The download's event reaches the main thread before the looper is reset for the next test.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            long serverId = DaoProvider.getUserVintageDao().load(wine.getLocal_id()).getId();
            // Exactly one local row must hold the server id, so the download must not insert a
            // second copy of the wine that the add just sent.
            assertEquals(1, DaoProvider.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.Id.eq(serverId)).count());
            // A label scan's upload, whose wine the server makes.
            UserVintage scanned = new app.scan.ScanUploader().upload(LabelPhotos.write(RuntimeEnvironment.getApplication().getCacheDir(),
                    java.awt.Color.WHITE, "Hillside Chardonnay 2020"), scan.ScanMode.SINGLE, com.soltator.jsonModels.Mode.LISTED).getUserVintage();
            // The upload's POST to labels started another download; the same join and idle happen
            // before counting rows with the scanned wine's id.
            download[0].join();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(1, DaoProvider.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.Id.eq(scanned.getId())).count());
        } finally {
            relay.stop(0);
        }
    }

    public static class Heard {
        public final List<MatchedScans> events = new ArrayList<>();

        @Subscribe
        public void onEvent(MatchedScans event) {
            events.add(event);
        }
    }

    /** The server has matched label id to vintage 1000; the device still shows it in progress. */
    LabelScan scanMatchedOnTheServer(long id, Long userId) {
        // Server side: the label row is already Matched to vintage 1000.
        serverRule.add("labels", "{\"id\": " + id + ", \"match_status\": \"Matched\", \"vintage_id\": 1000}");
        // Device side: the same id is stored as InProgress with the given user id, which may be
        // null.
        LabelScan scan = new LabelScan();
        scan.setId(id);
        scan.setUser_id(userId);
        scan.setMatch_status(MatchStatus.InProgress);
        DaoProvider.getLabelScanDao().insert(scan);
        return scan;
    }

    @Test
    public void queuedScanLearnsItsMatch() throws Exception {
        LabelScan scan = scanMatchedOnTheServer(77L, null);
        Heard listener = new Heard();
        // The listener is registered only around the worker run, so every counted event comes from
        // that run.
        EventBus.getDefault().register(listener);

        // label_ids carries scan id 77. After success, the stored scan must be Matched with
        // vintage 1000, and exactly one MatchedScans event must report it as Matched.
        assertEquals(ListenableWorker.Result.success(), run(CheckQueuedPositionWorker.class, new Data.Builder().putLongArray("label_ids", new long[] {77}).build()));
        EventBus.getDefault().unregister(listener);

        LabelScan stored = DaoProvider.getLabelScanDao().load(scan.getLocal_id());
        assertEquals(MatchStatus.Matched, stored.getMatch_status());
        assertEquals(Long.valueOf(1000), stored.getVintage_id());
        assertEquals(1, listener.events.size());
        assertEquals(MatchStatus.Matched, listener.events.get(0).scans.get(0).getMatch_status());
    }

    @Test
    public void queuedScanMatchedInTheBackgroundOpensTheWinePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((com.soltator.MyApplication) app).getPreferences().edit().putLong("userId", 1L).commit();
        // Scan 78 belongs to user 1, whose id is also committed to preferences, and a local user
        // vintage points at it through local_label_id.
        LabelScan scan = scanMatchedOnTheServer(78L, 1L);
        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(1L);
        userVintage.setLocal_label_id(scan.getLocal_id());
        DaoProvider.getUserVintageDao().insert(userVintage);

        android.content.Intent intent = new android.content.Intent(app, com.soltator.winedetails.NonVintageLabelActivity.class)
                .putExtra("local_label_id", (long) scan.getLocal_id()).putExtra("LOCAL_USER_VINTAGE_ID", (long) userVintage.getLocal_id());
        // Opens the label page for the local scan and user vintage. Once network work is released,
        // the page must finish and start VintageDetailsActivity for vintage 1000, and the local
        // user vintage must take that vintage id.
        com.soltator.winedetails.NonVintageLabelActivity page = org.robolectric.Robolectric.buildActivity(
                com.soltator.winedetails.NonVintageLabelActivity.class, intent).setup().get();
        ServerRule.networkValidated();
        // isFinishing shows that the page has handed over to the wine page, so the started intent
        // can be read next.
        ServerRule.waitFor(page::isFinishing);
        android.content.Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(com.soltator.activities.VintageDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1000L, next.getLongExtra("VINTAGE_ID", 0));
        assertEquals(Long.valueOf(1000), DaoProvider.getUserVintageDao().load(userVintage.getLocal_id()).getVintage_id());
    }
}
