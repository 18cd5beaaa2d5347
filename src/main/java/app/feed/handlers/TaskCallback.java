/*
 * Bundles unrelated callbacks; each instance carries two targets, data and onActivityResult, and
 * every method casts them to the types it needs, while only onComplete reads the selector. The
 * longest path, apply, loads a batch of stored events for one transport context, loads their
 * metadata in a second query, and rebuilds each event that has metadata. The other callbacks track
 * an opened vintage, save a token and reload a list, register an executor-backed listener, finish
 * a credential save, open a launcher from a review, store profile fields after a Graph request,
 * and cancel a follow request.
 */
package app.feed.handlers;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.firebase.messaging.EnhancedIntentService;
import com.soltator.CoreApplication;
import com.soltator.activities.EditorialArticleActivity;
import com.soltator.activities.LaunchActivity;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.views.ClickSpan;
import com.soltator.workers.SendFriendActionWorker;

import app.actions.Completion;
import app.adapters.ReviewActionsAdapter;
import app.async.OnCompleteListener;
import app.async.Task;
import app.components.Deferred;
import app.components.Provider;
import app.credentials.SaveCallback;
import app.events.Event;
import app.events.TransportContext;
import app.executors.ExecutorCallback;
import app.fragments.ListFragment;
import app.fragments.ReviewActionsFragment2;
import app.ids.IdManager;
import launchers.WineDetailsLauncher;
import app.navigation.ActionDispatcher;
import app.navigation.FacebookLinker;
import app.navigation.VintageOpener;
import app.registry.ListenerRegistry;
import app.resolution.ResolvableException;
import app.suggestions.SuggestionList;
import app.tasks.JsonPrefs;
import analytics.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import soltator.web.app.R;

public final class TaskCallback implements EventStore.Function, Deferred.Handler, OnCompleteListener, Completion, ActionDispatcher.ActionCallback, VintageOpener.Listener, GraphRequest.GraphJSONObjectCallback, ClickSpan.OnClickListener {

    public final Object data;
    /**
     * Second target, cast per callback, for example to a transport context, a token string, an
     * intent or an activity.
     */
    public final Object onActivityResult;
    /** Selects which callback this instance performs where several share a method. */
    public final int onActivityCreated;

    /**
     * Stores both targets and the selector unchanged; their types are checked only by the casts in
     * the callback that fires.
     */
    public TaskCallback(Object obj, Object obj2, int i) {
        this.onActivityCreated = i;
        this.data = obj;
        this.onActivityResult = obj2;
    }

    /**
     * Tracks the vintage opened from the editorial band, tagged with the campaign id from the
     * second target and the selected vintage id.
     */
    @Override
    public final void onVintageSelected(long vintageId) {
        LaunchActivity launchActivity = (EditorialArticleActivity) this.data;
        MerchandizingCampaign campaign = (MerchandizingCampaign) this.onActivityResult;
        launchActivity.eventTracker.track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Today-editorial", "Action", "Open vintage", "Article ID", campaign.config.campaignId, "Vintage ID", vintageId);
    }

    /** Loads the stored events of a context together with their metadata. */
    @Override
    public final Object apply(Object obj) {
        EventStore store = (EventStore) this.data;
        TransportContext context = (TransportContext) this.onActivityResult;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Objects.requireNonNull(store);
        ArrayList list = new ArrayList();
        // A context with no stored id skips the events query and leaves the list empty.
        Long contextId = store.getContextId(database, context);
        if (contextId != null) {
            // Rows are capped at the configured load batch size, and EventLoader converts them
            // into entries of the list.
            EventStore.tryWithCursor(database.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(store.config.getLoadBatchSize())), new EventLoader(store, list, context));
        }
        HashMap map = new HashMap();
        // Builds an IN clause from the loaded ids; for example, ids 4 and 7 give "event_id IN
        // (4,7)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < list.size(); i++) {
            sb.append(((PersistedEvent) list.get(i)).getId());
            if (i < list.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // MetadataLoader fills the map with a set of metadata entries for each event id.
        EventStore.tryWithCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new MetadataLoader(map));
        ListIterator listIterator = list.listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent persistedEvent = (PersistedEvent) listIterator.next();
            // Events without metadata stay as loaded. The others are replaced in place, through
            // the list iterator, by a copy with the same id and context plus every metadata entry.
            if (map.containsKey(persistedEvent.getId())) {
                Event.Builder builder = persistedEvent.getEvent().toBuilder();
                Iterator it = ((Set) map.get(persistedEvent.getId())).iterator();
                while (it.hasNext()) {
                    EventStore.Metadata metadata = (EventStore.Metadata) it.next();
                    builder.addMetadata(metadata.key, metadata.value);
                }
                listIterator.set(new PersistedEventImpl(persistedEvent.getId(), persistedEvent.getContext(), builder.build()));
            }
        }
        return list;
    }

    /**
     * Stores the token from the second target in the app preferences with an asynchronous apply,
     * then reloads the list fragment.
     */
    public void saveGmailToken() {
        ListFragment listFragment = (ListFragment) this.data;
        String token = (String) this.onActivityResult;
        Objects.requireNonNull(listFragment);
        CoreApplication.instance.getPreferences().edit().putString("gmail_access_token", token).apply();
        listFragment.reload();
    }

    /**
     * Wraps the id listener and the executor in an ExecutorCallback and registers it with the
     * registry that the provider yields.
     */
    @Override
    public final void handle(Provider provider) {
        ExecutorService executorService = (ExecutorService) this.data;
        IdManager.Listener listener = (IdManager.Listener) this.onActivityResult;
        ((ListenerRegistry) provider.get()).register(new ExecutorCallback(executorService, listener));
    }

    /**
     * Selector 2 passes the intent to the service's a method once the task completes, whatever its
     * outcome. Otherwise a successful save calls onSuccess, and every failure path calls onFailure
     * exactly once, including after a resolution was started.
     */
    @Override
    public final void onComplete(Task task) {
        switch (this.onActivityCreated) {
            case 2:
                ((EnhancedIntentService) this.data).a((Intent) this.onActivityResult);
                break;

            default:
                SaveCallback saveCallback = (SaveCallback) this.data;
                Activity activity = (Activity) this.onActivityResult;
                if (task.isSuccessful()) {
                    saveCallback.onSuccess();
                    break;
                } else {
                    Exception exception = task.getException();
                    if (exception instanceof ResolvableException) {
                        try {
                            ((ResolvableException) exception).status.startResolution(activity, 779);
                        } catch (IntentSender.SendIntentException e) {
                            Log.e("z0", "Failed to send resolution.", e);
                            saveCallback.onFailure();
                            break;
                        }
                    } else {
                        Log.w("z0", "Save failed");
                    }
                    saveCallback.onFailure();
                    break;
                }
        }
    }

    /**
     * Does nothing for a review without a user or with a user id of 0; otherwise opens the
     * launcher with that user id.
     */
    @Override
    public final void onClick(View view) {
        ReviewBackend reviewBackend = (ReviewBackend) this.data;
        FragmentActivity fragmentActivity = (FragmentActivity) this.onActivityResult;
        User user = reviewBackend.user;
        if (user == null || user.getId().longValue() == 0) {
            return;
        }
        WineDetailsLauncher.open(fragmentActivity, reviewBackend.user.getId());
    }

    /**
     * Handles the Graph profile response. With a JSON object it stores the id, name fields, email
     * and locale, and link in preferences, links the account when allowed, and updates the
     * connected state. With a null object it only marks the adapter as loaded.
     */
    @Override
    public final void onCompleted(JSONObject jSONObject, GraphResponse graphResponse) {
        ReviewActionsFragment2 reviewActionsFragment2 = (ReviewActionsFragment2) this.data;
        AccessToken accessToken = (AccessToken) this.onActivityResult;
        Objects.requireNonNull(reviewActionsFragment2);
        ReviewActionsAdapter.SharingTarget sharingTarget = ReviewActionsAdapter.SharingTarget.FACEBOOK;
        if (jSONObject != null) {
            SharedPreferences.Editor editor = CoreApplication.instance.getPreferences().edit();
            String userId = jSONObject.optString("id");
            editor.putString("facebook_user_lastname", JsonPrefs.putAndRead(jSONObject, "first_name", editor, "facebook_user_name", "last_name"));
            editor.putString("facebook_user_id", userId);
            editor.putString("facebook_user_locale", JsonPrefs.putAndRead(jSONObject, "email", editor, "facebook_email", "locale"));
            editor.putString("facebook_user_picture", jSONObject.optString("link"));
            // publish_stream is reset to false on every profile response that has a body.
            editor.putBoolean("publish_stream", false);
            editor.apply();
            accessToken.getToken();
            // Linking needs a requested refresh, a non-empty profile id, a positive local user id
            // and a non-empty token.
            if (reviewActionsFragment2.refreshRequested && !TextUtils.isEmpty(userId) && CoreApplication.getUserId() > 0 && !TextUtils.isEmpty(accessToken.getToken())) {
                new FacebookLinker().link(reviewActionsFragment2.getResources(), reviewActionsFragment2.goRestApi, userId, accessToken.getToken());
            }
            // The connected state changes only while a current access token exists; it is set to
            // false, with an error toast, when j0_2.d() returns true.
            if (AccessToken.getCurrentAccessToken() != null) {
                if (AccessToken.getCurrentAccessToken() != null && !androidx.appcompat.widget.j0_2.d()) {
                    reviewActionsFragment2.viewModel.setConnected(sharingTarget, true);
                } else {
                    reviewActionsFragment2.viewModel.setConnected(sharingTarget, false);
                    CoreApplication.showToast(R.string.error);
                }
            }
        }
        // Runs whether or not the response had a body, so item 2 is always redrawn with the loaded
        // flag set.
        ReviewActionsAdapter reviewActionsAdapter = reviewActionsFragment2.adapter;
        reviewActionsAdapter.loaded = true;
        reviewActionsAdapter.notifyItemChanged(2);
    }

    /**
     * Toggles the follow-requested flag. When that leaves it false, the request counts as
     * cancelled: an analytics event is tracked and an UNREQUEST action is queued for the suggested
     * user's id. A null relationship changes nothing.
     */
    @Override
    public final void onSuccess() {
        UserRelationship relationship = (UserRelationship) this.data;
        SuggestionList.Item item = (SuggestionList.Item) this.onActivityResult;
        if (relationship != null) {
            relationship.setFollow_requested(!relationship.getFollow_requested());
            if (!relationship.getFollow_requested()) {
                Analytics.getInstance().track(Analytics.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, "Action", "Cancel request");
                SendFriendActionWorker.enqueue(item.getId(), SendFriendActionWorker.Action.UNREQUEST);
            }
        }
    }
}
