/*
 * Routes several UI callbacks through one object that carries an owner, a payload and an integer
 * kind. onSuccess uses kind to pick one of three branches: 0 toggles follow state for a row of
 * FriendsAdapter2, 1 toggles a like on a feed item, and any other value flips a pending follow
 * request. The other callbacks ignore kind and cast owner and payload directly. A merchant list
 * drives a shopping cart's merchant state, popup menu items change a taste chart, and a field map
 * starts a live chat availability check. If the owner or payload has the wrong type for the
 * callback that fires, the cast throws a ClassCastException.
 */
package app.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.PopupMenu;

import com.soltator.CoreApplication;
import com.soltator.activities.TasteEditActivity;
import com.soltator.databasemanager.othermodels.FollowersType;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.OtherFollowers;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.workers.ActivityLikeWorker;
import com.soltator.workers.ActivityUnlikeWorker;
import com.soltator.workers.SendFriendActionWorker;

import analytics.Analytics;
import app.navigation.ActionDispatcher;
import app.navigation.MarketStats;
import app.navigation.UserConverter;
import async.CallImpl;
import chat.ChatRecord;
import chat.UserDataField;
import chatconfig.ChatConfig;
import chatcore.ChatResponseHandler;
import chatcore.ChatSession;
import chatstatus.AvailabilityResult;
import checks.ArgumentChecks;
import database.DaoProvider;
import events.DeleteEvent;
import holders.ChatRequestHolder;
import network.ChatClient;
import search.FriendResults;
import session.SessionManager;
import support.ChatAvailabilityHandler;
import support.LiveChatHelper;
import taste.TasteChartController;
import log.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import soltator.web.app.R;

/**
 * Each instance must be built with the owner and payload that fit the one listener role it will
 * serve. The constructor takes them in the order owner, payload, kind.
 */
public final class ActionHandler implements ActionDispatcher.OnSuccessListener, PopupMenu.OnMenuItemClickListener, MarketStats.MerchantsCallback, LiveChatHelper.FieldsCallback {
    /**
     * Read only by onSuccess, where 0, 1 and every other value lead to three different behaviors.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ActionHandler(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override // app.navigation.MarketStats.MerchantsCallback
    public void onMerchantsLoaded(List list) {
        ShoppingCartActivity shoppingCartActivity = (ShoppingCartActivity) this.owner;
        CartBackend cartBackend = (CartBackend) this.payload;
        // Once the cart activity is finishing, binding is skipped, so a late merchant response
        // never touches a closing screen.
        if (shoppingCartActivity.isFinishing()) {
            return;
        }
        // A null or empty list counts as the merchant being absent. Otherwise presence is
        // list.contains(merchant_id); for example, list [4, 9] with merchant_id 9 binds true.
        if (list != null && !list.isEmpty()) {
            shoppingCartActivity.bindMerchantState(cartBackend, list.contains(cartBackend.merchant_id));
        } else {
            shoppingCartActivity.bindMerchantState(cartBackend, false);
        }
    }

    @Override // app.navigation.ActionDispatcher.OnSuccessListener
    public void onSuccess() {
        // Kept in a local so that the request in the fallback branch for kinds other than 0 and 1
        // enqueues the same action.
        SendFriendActionWorker.Action requested = SendFriendActionWorker.Action.REQUESTED;
        int i = this.kind;
        // Stored in positionCache for each id that is followed or requested. Only the keys and the
        // map size are read here.
        Integer integer = 1;
        if (i == 0) {
            FriendsAdapter2 friendsAdapter2 = (FriendsAdapter2) this.owner;
            View view = (View) this.payload;
            // The row position comes from a tag on the clicked view, so the view must have been
            // tagged with R.id.position at bind time. A stale tag reaches a different user or
            // throws when out of range.
            int position = (Integer) view.getTag(R.id.position);
            UserBackend backend = friendsAdapter2.users.get(position);
            long userId = CoreApplication.getUserId();
            Button button = (Button) view.findViewById(R.id.btnFollow);
            // Builds a local friend model from the row's backend user. Its following flag and
            // visibility choose the branch; if neither applies, only the padding below is reset.
            UsersFbFriends friends = UserConverter.toFbFriend(friendsAdapter2.users.get(position), CoreApplication.getUserId(), null);
            UserBackend followedBackend = friendsAdapter2.users.get(position);
            UserVisibility visibility = friends.getVisibility();
            // Unfollow restores the hollow follow style, queues UNFOLLOW, tells the callback and
            // drops the id from positionCache. It then clears both relationship flags on the
            // cached backend so a rebind shows the new state.
            if (friends.getIs_following()) {
                friends.setIs_following(Boolean.FALSE);
                button.setText(friendsAdapter2.context.getString(R.string.follow));
                button.setBackgroundResource(R.drawable.follow_hollow_button_shape);
                button.setTextColor(friendsAdapter2.context.getResources().getColor(R.color.cash));
                SendFriendActionWorker.enqueue(friends.getFriend_soltatorId(), SendFriendActionWorker.Action.UNFOLLOW);
                friendsAdapter2.callback.onFriendUnfollowed(friends.getFriend_soltatorId());
                friendsAdapter2.positionCache.remove(friends.getFriend_soltatorId());
                // The stored followings record copies the friend model after its flags changed, so
                // it must be built after the setters above.
                OtherFollowers followers = UserConverter.toFollower(followedBackend, userId, FollowersType.followings);
                followers.setIs_follow(friends.getIs_following());
                followers.setRequest_status(friends.getRequest_status());
                DaoProvider.otherFollowersDao().insertOrReplace(followers);
                friendsAdapter2.users.get(position).relationship.setIs_followed_by_me(false);
                friendsAdapter2.users.get(position).relationship.setFollow_requested(false);
            } else if (UserVisibility.all.equals(visibility)) {
                // Without a session it asks for login and returns before any UI or queue change,
                // which also skips the padding reset.
                if (!SessionManager.isLoggedIn()) {
                    SessionManager.requestLogin();
                    return;
                }
                friends.setIs_following(Boolean.TRUE);
                button.setText(friendsAdapter2.context.getString(R.string.following));
                button.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
                button.setTextColor(friendsAdapter2.context.getResources().getColor(R.color.glass_bright));
                SendFriendActionWorker.enqueue(friends.getFriend_soltatorId(), SendFriendActionWorker.Action.FOLLOWING);
                friendsAdapter2.positionCache.put(friends.getFriend_soltatorId(), integer);
                backend.toString();
                friendsAdapter2.callback.onFriendFollowed(friends.getFriend_soltatorId());
                // lastViewCount is static and shared by every adapter instance. The milestone needs
                // at least 4 counted follows and at least 2 tracked ids, then the counter restarts
                // at 0.
                if (FriendsAdapter2.lastViewCount >= 4 && friendsAdapter2.positionCache.size() >= 2) {
                    friendsAdapter2.callback.showFollowAllDialog(FriendsAdapter2.lastViewCount);
                    FriendsAdapter2.lastViewCount = 0;
                }
                OtherFollowers followers = UserConverter.toFollower(followedBackend, userId, FollowersType.followings);
                followers.setIs_follow(friends.getIs_following());
                followers.setRequest_status(friends.getRequest_status());
                DaoProvider.otherFollowersDao().insertOrReplace(followers);
                friendsAdapter2.users.get(position).relationship.setIs_followed_by_me(true);
                friendsAdapter2.users.get(position).relationship.setFollow_requested(false);
            } else if (UserVisibility.authorized.equals(visibility)) {
                if (!SessionManager.isLoggedIn()) {
                    SessionManager.requestLogin();
                    return;
                }
                button.setText(friendsAdapter2.context.getString(R.string.requested_with_ellipsis));
                button.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
                button.setTextColor(friendsAdapter2.context.getResources().getColor(R.color.glass_bright));
                friends.setRequest_status(RequestStatusType.pending);
                SendFriendActionWorker.enqueue(friends.getFriend_soltatorId(), requested);
                friendsAdapter2.positionCache.put(friends.getFriend_soltatorId(), integer);
                OtherFollowers followers = UserConverter.toFollower(followedBackend, userId, FollowersType.followings);
                followers.setIs_follow(friends.getIs_following());
                followers.setRequest_status(friends.getRequest_status());
                DaoProvider.otherFollowersDao().insertOrReplace(followers);
                friendsAdapter2.users.get(position).relationship.setFollow_requested(true);
            }
            // setBackgroundResource can replace padding with the drawable's own, so the horizontal
            // padding is reapplied after every branch that changed the background.
            int padding = friendsAdapter2.paddingPx;
            button.setPadding(padding, 0, padding, 0);
            return;
        }
        // For kinds other than 0 and 1 the request flag is toggled. Only a change to true is
        // tracked and queued; a change back to false sends nothing, and a null relationship makes
        // this a no-op.
        if (i != 1) {
            UserRelationship relationship = (UserRelationship) this.owner;
            FriendResults.ResultEntry entry = (FriendResults.ResultEntry) this.payload;
            if (relationship != null) {
                relationship.setFollow_requested(!relationship.getFollow_requested());
                if (relationship.getFollow_requested()) {
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, "Action", "Request to follow");
                    SendFriendActionWorker.enqueue(entry.getId(), requested);
                }
            }
            return;
        }
        // Kind 1 toggles the current user's like on a feed activity.
        FeedAdapter feedAdapter = (FeedAdapter) this.owner;
        UserVintageUnifiedBackend userVintageUnifiedBackend = (UserVintageUnifiedBackend) this.payload;
        UserContext userContext = userVintageUnifiedBackend.userContext;
        Long likeId = userContext != null ? userContext.getLike_id() : null;
        // -1 marks a like that is stored locally but not yet confirmed
        if (likeId == null || (likeId <= 0 && likeId.longValue() != -1L)) {
            // Preview adapters never change the displayed count.
            if (userVintageUnifiedBackend.statistics != null && !feedAdapter.isPreview()) {
                userVintageUnifiedBackend.statistics.setLikes_count(userVintageUnifiedBackend.statistics.getLikes_count() + 1);
            }
            if (userVintageUnifiedBackend.userContext == null) {
                userVintageUnifiedBackend.userContext = new UserContext();
            }
            // Marks the like as pending locally. In preview the context is discarded right after,
            // so preview items never keep a like mark.
            userVintageUnifiedBackend.userContext.setLike_id(-1L);
            if (feedAdapter.isPreview()) {
                userVintageUnifiedBackend.userContext = null;
            }
            ActivityLikeWorker.enqueue(userVintageUnifiedBackend.activityId);
        } else {
            if (userVintageUnifiedBackend.statistics != null && !feedAdapter.isPreview()) {
                userVintageUnifiedBackend.statistics.setLikes_count(userVintageUnifiedBackend.statistics.getLikes_count() - 1);
            }
            // Unlike clears the whole user context, not just the like id. The previous id is
            // handed to the worker, including -1 for a still-pending like.
            userVintageUnifiedBackend.userContext = null;
            ActivityUnlikeWorker.enqueue(userVintageUnifiedBackend.activityId, likeId);
        }
        // The item's position is not known here, so every row is rebound.
        feedAdapter.notifyDataSetChanged();
    }

    @Override // PopupMenu.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The payload is the list of values a chart switch loads. Each switch marks the state
        // dirty and clears the selection before refresh, so the chart redraws without a stale
        // selection.
        TasteChartController controller = (TasteChartController) this.owner;
        List list = (List) this.payload;
        int itemId = menuItem.getItemId();
        if (itemId != R.id.delete) {
            if (itemId != R.id.edit) {
                if (itemId != R.id.show_average) {
                    if (itemId == R.id.show_my_input) {
                        TasteChartController.DisplayState displayState = controller.displayState;
                        displayState.showMine = true;
                        displayState.dirty = true;
                        displayState.selection.clear();
                        controller.displayState.values = list;
                        // controller.host must be a TasteEditActivity; any other host makes this
                        // cast throw.
                        TasteEditActivity activity = (TasteEditActivity) controller.host;
                        activity.refresh(activity.chartItems);
                    }
                } else {
                    TasteChartController.DisplayState displayState2 = controller.displayState;
                    displayState2.showMine = false;
                    displayState2.dirty = true;
                    displayState2.selection.clear();
                    controller.displayState.values = list;
                    TasteEditActivity activity = (TasteEditActivity) controller.host;
                    activity.refresh(activity.chartItems);
                }
            } else {
                ((TasteEditActivity) controller.host).openEditor(false);
            }
        } else {
            TasteEditActivity activity = (TasteEditActivity) controller.host;
            // Delete resets the activity's own viewState.displayState, not
            // controller.displayState. Values return to defaultValues and current becomes null.
            activity.dispatcher.dispatch(new DeleteEvent(activity.viewState.structure));
            TasteChartController.DisplayState state = activity.viewState.displayState;
            state.dirty = true;
            state.selection.clear();
            state.values = state.defaultValues;
            activity.viewState.displayState.current = null;
            activity.refresh(activity.chartItems);
        }
        // Returns true for every item, unknown ids included, so the click always counts as
        // handled.
        return true;
    }

    @Override // support.LiveChatHelper.FieldsCallback
    public void startLiveChat(Map map) {
        String buttonId;
        List<UserDataField> list = (List) this.owner;
        LiveChatHelper.ChatRequest chatRequest = (LiveChatHelper.ChatRequest) this.payload;
        // Map entries whose key is not already in the field list are appended. For example,
        // existing keys [email] with map keys {email, orderId} add only orderId. The list is
        // changed in place, so repeating the same map adds nothing more.
        if (list != null) {
            ArrayList arrayList = new ArrayList();
            Iterator<UserDataField> iterator = list.iterator();
            while (iterator.hasNext()) {
                arrayList.add(iterator.next().key);
            }
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (!arrayList.contains(entry.getKey())) {
                    list.add(new UserDataField((String) entry.getKey(), entry.getValue(), true, (String) entry.getKey()));
                }
            }
        }
        // The request must be a ChatRequestHolder. Its listener, activity and topic are handed to
        // the availability handler at the end.
        ChatRequestHolder requestHolder = (ChatRequestHolder) chatRequest;
        LiveChatHelper.ChatListener chatListener = (LiveChatHelper.ChatListener) requestHolder.listener;
        Activity activity = (Activity) requestHolder.activity;
        String str = (String) requestHolder.topic;
        // Two records come from the same field list: a Case, then a Contact linked to the case by
        // name through the ContactId field. addFields gets true for the case and false for the
        // contact.
        ChatRecord.Builder caseBuilder = new ChatRecord.Builder();
        caseBuilder.enabled = true;
        caseBuilder.objectType = "Case";
        LiveChatHelper.addFields(list, caseBuilder, true);
        caseBuilder.name = "Case";
        ChatRecord caseRecord = new ChatRecord(caseBuilder);
        ChatRecord.Builder contactBuilder = new ChatRecord.Builder();
        contactBuilder.enabled = true;
        contactBuilder.objectType = "Contact";
        contactBuilder.linkedName = caseRecord.name;
        contactBuilder.linkField = "ContactId";
        LiveChatHelper.addFields(list, contactBuilder, false);
        contactBuilder.name = "Contact";
        ChatRecord contactRecord = new ChatRecord(contactBuilder);
        // Button ids are keyed by lower-case country code. Code "be" is narrowed further by app
        // language into "be_" followed by the language.
        String lowerCase = CoreApplication.instance.getCountryCode().toLowerCase();
        if ("be".equals(lowerCase)) {
            StringBuilder builder = AppLog.concat(lowerCase, "_");
            builder.append(CoreApplication.instance.getLanguage());
            lowerCase = builder.toString();
        }
        try {
            buttonId = (String) LiveChatHelper.buttonIds.get(lowerCase);
        } catch (Exception unused) {
            buttonId = null;
        }
        if (TextUtils.isEmpty(buttonId)) {
            buttonId = (String) LiveChatHelper.buttonIds.get("");
        }
        String str2 = buttonId;
        // When no button id is found, nothing happens and the listener is never called.
        if (!TextUtils.isEmpty(str2) && !TextUtils.isEmpty("YOUR_ORG_ID") && !TextUtils.isEmpty("YOUR_DEPLOYMENT_ID") && !TextUtils.isEmpty("d.la2-c2-ia2.salesforceliveagent.com")) {
            ChatConfig.Builder configBuilder = new ChatConfig.Builder("YOUR_ORG_ID", str2, "YOUR_DEPLOYMENT_ID", "d.la2-c2-ia2.salesforceliveagent.com");
            configBuilder.userData = list;
            configBuilder.records = Arrays.asList(new ChatRecord[]{contactRecord, caseRecord});
            // The ids and host are validated before ChatConfig is built, ahead of any request.
            ArgumentChecks.checkId(configBuilder.orgId, "Organization ID");
            ArgumentChecks.checkId(configBuilder.buttonId, "Button ID");
            ArgumentChecks.checkId(configBuilder.deploymentId, "Deployment ID");
            ArgumentChecks.checkHost(configBuilder.host);
            ChatConfig chatConfig = new ChatConfig(configBuilder, null);
            ChatSession.Builder sessionBuilder = new ChatSession.Builder();
            sessionBuilder.config = chatConfig;
            ChatSession chatSession = sessionBuilder.build();
            // The ChatResponseHandler normally completes this from the server's
            // AvailabilityResult. If getting the client or sending throws, it is replaced by an
            // already completed result built from 3 and the session endpoint.
            CallImpl availability = new CallImpl<>();
            try {
                ChatClient client = chatSession.clientProvider.get();
                // One handler object is registered for result, error and completion of the send
                // call.
                ChatResponseHandler handler = new ChatResponseHandler(chatSession.settings, availability, chatSession.request, client);
                CallImpl call = (CallImpl) client.send(chatSession.request, AvailabilityResult.class);
                call.addResultHandler(handler);
                call.addErrorHandler(handler);
                call.addCompletionHandler(handler);
            } catch (Exception e) {
                availability = CallImpl.completed(new AvailabilityResult(3, chatSession.settings.endpoint, null));
            }
            // Registered after the try so that both the live result and the fallback result reach
            // the availability handler.
            availability.addResultHandler(new ChatAvailabilityHandler(chatListener, chatConfig, activity, str));
        }
    }
}
