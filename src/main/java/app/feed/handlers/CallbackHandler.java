/*
 * Bundles many unrelated callbacks into one class: each instance holds one target object in data
 * and an int selector, and whichever interface method the caller invokes casts data to the type
 * that callback expects. Only the two onSuccess overloads read the selector to choose a branch.
 * Every other method assumes data already has the right type and would fail with a
 * ClassCastException otherwise. The callbacks range from marking stored events as dropped, through
 * wiring breadcrumb handlers to an analytics connector, to following or requesting friends and
 * persisting an accepted friend request.
 */
package app.feed.handlers;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.preference.Preference;

import com.google.firebase.messaging.FirebaseMessaging;
import com.soltator.activities.SearchWineActivity;
import com.soltator.activities.TwitterFriendsActivity;
import com.soltator.camera.CameraFragment;
import com.soltator.checkout.activities.IxdaTixOrderSummaryActivity;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.fragments.PickerFragment;
import com.soltator.fragments.MerchantRepository;
import com.soltator.jsonModels.Mode;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.settings.UserRolesSettings;
import com.soltator.workers.SendFriendActionWorker;

import app.adapters.ItemAdapter;
import app.adapters.UserSuggestionAdapter;
import app.analytics.AnalyticsBridge;
import app.analytics.AnalyticsListener;
import api.ApiClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import app.breadcrumbs.BreadcrumbHandler;
import app.callbacks.QueuedReport;
import app.callbacks.ReportUploader;
import app.scan.ScanUploader;
import app.checkout.CheckoutStep;
import app.components.Deferred;
import app.components.Provider;
import app.connector.AnalyticsConnector;
import database.DaoProvider;
import app.dialogs.Prompt;
import app.eventlog.EventDispatcher;
import app.eventlog.TimedEventSender;
import app.fragments.ProfileScreenFragment;
import app.friends.FriendRequestHolder;
import app.ids.IdCallback;
import app.ids.IdManager;
import app.installations.TokenResult;
import app.lists.ListController;
import app.loaders.ContentLoader;
import app.metrics.DroppedEvent;
import app.navigation.ActionDispatcher;
import app.navigation.CommentSaver;
import app.navigation.FollowAction;
import app.navigation.ImageFileFactory;
import app.prompts.PromptManager;
import app.runnables.DeferredAction;
import app.rx.Receiver;
import session.SessionManager;
import app.support.ConnectorEventLogger;
import app.tasks2.SubscriptionSyncer;
import scan.ScanMode;
import knowledge.KnowledgeUi;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class CallbackHandler implements EventStore.Function, Deferred.Handler, Continuation, OnSuccessListener, FollowAction.Listener, ActionDispatcher.ActionCallback, ContentLoader.Listener, ListController.Listener, CheckoutStep.Listener, ItemAdapter.Listener, PickerFragment.Listener, MerchantRepository.Listener, Receiver, UserSuggestionAdapter.Listener, PromptManager.Handler, Preference.OnPreferenceClickListener, KnowledgeUi.ListStorage {

    /**
     * Target of the callback; its runtime type must match the type the invoked method casts it to,
     * so an instance fits only the callback it was built for.
     */
    public final Object data;
    /** Selects which callback this instance performs where several share a method. */
    public final int onCreate;

    /**
     * Stores target and selector unchanged; nothing is checked here, so a target of the wrong type
     * only surfaces when the callback fires.
     */
    public CallbackHandler(Object obj, int i) {
        this.onCreate = i;
        this.data = obj;
    }

    /**
     * Walks every remaining cursor row, taking column 0 as the event id and column 1 as a string
     * passed through, and records each event as dropped with reason MESSAGE_TOO_OLD; always
     * returns null.
     */
    @Override
    public final Object apply(Object obj) {
        EventStore store = (EventStore) this.data;
        Cursor cursor = (Cursor) obj;
        Objects.requireNonNull(store);
        // moveToNext continues from the cursor's current position; an empty cursor records
        // nothing.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String string = cursor.getString(1);
            store.recordDroppedEvent(id, DroppedEvent.Reason.MESSAGE_TOO_OLD, string);
        }
        return null;
    }

    /**
     * Posts a DeferredAction with selector 2 to the results view, so the work for this text runs
     * later on that view's message queue rather than inside this call.
     */
    @Override
    public final void onText(String str) {
        SearchWineActivity searchWineActivity = (SearchWineActivity) this.data;
        searchWineActivity.resultsView.post(new DeferredAction(searchWineActivity, str, 2));
    }

    /**
     * Writes the captured bitmap to a new image file, starts an upload of it, then tells the
     * fragment about the saved file; an IOException at any step skips the remaining steps and is
     * only logged.
     */
    public void onBitmapCaptured(Bitmap bitmap) {
        CameraFragment cameraFragment = (CameraFragment) this.data;
        Objects.requireNonNull(cameraFragment);
        try {
            File file = ImageFileFactory.createFile();
            ImageFileFactory.writeBitmap(bitmap, file);
            ScanUploader processor = new ScanUploader();
            ScanMode captureMode = cameraFragment.scanMode;
            // SINGLE scan mode maps to Mode.LISTED, and every other scan mode maps to
            // Mode.PERSISTED.
            processor.upload(file, captureMode, captureMode == ScanMode.SINGLE ? Mode.LISTED : Mode.PERSISTED);
            // Reached only if creating, writing and uploading the file raised no IOException.
            cameraFragment.onImageSaved(file);
        } catch (IOException e) {
            Log.e("CameraFragment", "IOException", e);
        }
    }

    /**
     * Shows the prompt over the activity held in data.
     */
    @Override
    public final void onPrompt(Prompt prompt) {
        Activity activity = (Activity) this.data;
        prompt.show(activity);
    }

    /**
     * Registers an analytics listener under the "clx" origin and, if that returns no handle,
     * retries under "crash". Once a handle is obtained, it builds one event dispatcher fed by all
     * breadcrumb handlers collected so far and a sender with a 500 millisecond time limit, then
     * gives both to the listener and the bridge.
     */
    @Override
    public final void handle(Provider provider) {
        AnalyticsBridge bridge = (AnalyticsBridge) this.data;
        Objects.requireNonNull(bridge);
        Log.isLoggable("FirebaseCrashlytics", 3);
        AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        ConnectorEventLogger eventLogger = new ConnectorEventLogger(connector);
        AnalyticsListener listener = new AnalyticsListener();
        // A null handle means the connector refused the registration; the else branch below logs
        // this as a listener already being registered.
        AnalyticsConnector.Handle registration = connector.register("clx", listener);
        if (registration == null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            // Fallback origin; getting a handle here leads to the warning that recommends updating
            // the SDK.
            registration = connector.register("crash", listener);
            if (registration != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (registration != null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            EventDispatcher dispatcher = new EventDispatcher();
            TimedEventSender sender = new TimedEventSender(eventLogger, 500, TimeUnit.MILLISECONDS);
            // Copies the handler list and assigns the dispatcher and sender fields while holding
            // the bridge's lock, so code that also synchronizes on the bridge sees either none or
            // all of these changes.
            synchronized (bridge) {
                for (BreadcrumbHandler breadcrumbHandler : bridge.handlers) {
                    dispatcher.addHandler(breadcrumbHandler);
                }
                // Listener and bridge are given the same dispatcher and sender instances.
                listener.dispatcher = dispatcher;
                listener.sender = sender;
                bridge.dispatcher = dispatcher;
                bridge.sender = sender;
            }
        } else {
            Log.w("FirebaseCrashlytics", "Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    /**
     * Opens the terms-of-sale page with the current country code appended as a query parameter,
     * and returns true to mark the click as handled.
     */
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        UserRolesSettings userRolesSettings = (UserRolesSettings) this.data;
        Objects.requireNonNull(userRolesSettings);
        userRolesSettings.openUrl("https://www.winestore.example/terms-of-sale?country=" + ApiClient.getCountryCode());
        return true;
    }

    /**
     * Selector 3 treats data as an id callback and forwards the token from the TokenResult. Any
     * other selector treats data as the messaging instance and the result as a subscription
     * syncer.
     */
    @Override
    public final void onSuccess(Object result) {
        switch (this.onCreate) {
            case 3:
                ((IdCallback) ((IdManager.Callback) this.data)).onId(((TokenResult) result).getToken());
                break;
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.data;
                SubscriptionSyncer syncer = (SubscriptionSyncer) result;
                // Schedules a sync with zero delay only when firebaseMessaging.g.b() returns true,
                // syncer.store has a non-null head, and no sync is already running.
                if (firebaseMessaging.g.b() && syncer.store.peek() != null) {
                    boolean syncing;
                    // Reads the syncing flag under the syncer's lock, so a value written by
                    // another thread holding that lock is visible here.
                    synchronized (syncer) {
                        syncing = syncer.syncing;
                    }
                    if (!syncing) {
                        syncer.scheduleSync(0L);
                    }
                }
                break;
        }
    }

    /**
     * Continuation for the report-enqueue task. It returns true when the task succeeded, after
     * trying to delete the report's file, and false otherwise. A failed delete is logged but still
     * counts as enqueued.
     */
    @Override
    public final Object then(Task task) {
        Objects.requireNonNull((ReportUploader) this.data);
        boolean enqueued;
        if (task.isSuccessful()) {
            QueuedReport report = (QueuedReport) task.getResult();
            report.getId();
            Log.isLoggable("FirebaseCrashlytics", 3);
            File file = report.getFile();
            // The file is removed only after a successful enqueue; a failed task leaves it on
            // disk.
            if (file.delete()) {
                file.getPath();
                Log.isLoggable("FirebaseCrashlytics", 3);
            } else {
                Log.w("FirebaseCrashlytics", "Crashlytics could not delete report file: " + file.getPath(), null);
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            enqueued = false;
        }
        return enqueued;
    }

    /**
     * Selector 6 walks the activity's friend list. For each friend not yet followed and with no
     * pending or ignored request, it sends a follow request when visibility is authorized, or
     * follows outright when visibility is all. Any other selector accepts the friend request held
     * in data.
     */
    @Override
    public final void onSuccess() {
        switch (this.onCreate) {
            case 6:
                TwitterFriendsActivity twitterFriendsActivity = (TwitterFriendsActivity) this.data;
                for (UserBackend userBackend : twitterFriendsActivity.friends) {
                    UsersFbFriends usersFbFriends = CommentSaver.createFriend(userBackend, null, null);
                    // Friends already followed, or with a pending or ignored request, are skipped;
                    // visibility values other than authorized or all also lead to no action.
                    if (!usersFbFriends.getIs_following() && (!RequestStatusType.pending.equals(usersFbFriends.getRequest_status()) && !RequestStatusType.ignored.equals(usersFbFriends.getRequest_status()))) {
                        if (UserVisibility.authorized.equals(usersFbFriends.getVisibility())) {
                            if (!SessionManager.isLoggedIn()) {
                                // The break leaves the friend loop, so a logged-out user gets a
                                // single login prompt and the remaining friends are left
                                // untouched.
                                SessionManager.showLogin();
                                break;
                            }
                            // Marks the request pending on the local friend, queues a REQUESTED
                            // action for the friend's id, and flags the request on the backend
                            // relationship.
                            usersFbFriends.setRequest_status(RequestStatusType.pending);
                            SendFriendActionWorker.enqueue(usersFbFriends.getFriend_soltatorId(), SendFriendActionWorker.Action.REQUESTED);
                            userBackend.relationship.setFollow_requested(true);
                        } else {
                            if (UserVisibility.all.equals(usersFbFriends.getVisibility())) {
                                if (!SessionManager.isLoggedIn()) {
                                    SessionManager.showLogin();
                                    break;
                                }
                                // Records the id as followed in the activity and updates both the
                                // local friend and the relationship; the follow-requested flag is
                                // cleared because following replaces a request.
                                twitterFriendsActivity.followedIds.add(usersFbFriends.getFriend_soltatorId());
                                usersFbFriends.setIs_following(Boolean.TRUE);
                                SendFriendActionWorker.enqueue(usersFbFriends.getFriend_soltatorId(), SendFriendActionWorker.Action.FOLLOWING);
                                userBackend.relationship.setIs_followed_by_me(true);
                                userBackend.relationship.setFollow_requested(false);
                            }
                        }
                    }
                }
                break;
            default:
                // Accepting the request clears the incoming-request flag, queues an ALLOW action,
                // sets the screen to 2, stores the friend, and only then notifies the holder's
                // listener.
                FriendRequestHolder holder = (FriendRequestHolder) this.data;
                UsersFbFriends friend = holder.friend;
                friend.setIs_following(friend.getIs_following());
                holder.friend.setFollower_request_status(Boolean.FALSE);
                SendFriendActionWorker.enqueue(holder.friend.getFriend_soltatorId(), SendFriendActionWorker.Action.ALLOW);
                holder.friend.setScreen(2);
                // Insert-or-replace overwrites an existing row with the same key instead of adding
                // a second one.
                DaoProvider.database().insertOrReplace(holder.friend);
                holder.listener.onFriendUpdated();
                break;
        }
    }

    /**
     * Hands the received list, together with the fragment held in data, to ProfileScreenFragment's
     * static onListLoaded.
     */
    @Override
    public final void accept(Object obj) {
        ProfileScreenFragment.onListLoaded((ProfileScreenFragment) this.data, (List) obj);
    }

    /**
     * Forwards the picked position to the order summary activity held in data.
     */
    @Override
    public final void onPositionSelected(int i) {
        IxdaTixOrderSummaryActivity ixdaTixOrderSummaryActivity = (IxdaTixOrderSummaryActivity) this.data;
        ixdaTixOrderSummaryActivity.selectPosition(i);
    }
}
