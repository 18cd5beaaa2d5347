/*
 * Acts as the callback for two separate flows, and its four untyped slots mean different things in
 * each. Built by the typed constructor, it holds two toggles, a user id and a friend record, and
 * onSuccess sends or cancels a follow request for that friend. Built by the four-Object
 * constructor, it holds a root category, a category group, an activity and a list storage, and
 * onClientReady starts the knowledge UI with them. Each method fits only the constructor that
 * filled the slots its casts expect.
 */
package app.melveno;

import android.app.Activity;
import android.widget.ToggleButton;

import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.workers.SendFriendActionWorker;

import analytics.Analytics;

import async.Call;

import knowledge.KnowledgeCategoryGroup;
import knowledge.KnowledgeRootCategory;
import knowledge.KnowledgeTracker;
import knowledge.KnowledgeUi;
import knowledge.SessionCallback;

import knowledgecore.KnowledgeCallFactory;
import knowledgecore.KnowledgeClient;

import knowledgeui.KnowledgeBuilder;
import knowledgeui.KnowledgeFailureCallback;
import knowledgeui.KnowledgeParams;
import knowledgeui.KnowledgeSuccessCallback;

import logging.KnowledgeLogger;

import login.KnowledgeLogin;

import app.navigation.ActionDispatcher;

import session.SessionManager;

public final class FollowActionCallback implements ActionDispatcher.ActionCallback, KnowledgeLogin.Callback, KnowledgeUi.Listener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Generic constructor for the knowledge flow; the slots are kept in argument order.
     */
    public FollowActionCallback(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public void onClientReady(KnowledgeClient knowledgeClient) {
        KnowledgeRootCategory rootCategory = (KnowledgeRootCategory) this.first;
        KnowledgeCategoryGroup categoryGroup = (KnowledgeCategoryGroup) this.second;
        Activity activity = (Activity) this.third;
        KnowledgeUi.ListStorage listStorage = (KnowledgeUi.ListStorage) this.fourth;
        String rootCategoryName = rootCategory.name;
        String categoryGroupName = categoryGroup.name;
        KnowledgeParams params = new KnowledgeParams(knowledgeClient, rootCategoryName, categoryGroupName);
        KnowledgeBuilder builder = new KnowledgeBuilder(params);
        KnowledgeTracker tracker = new KnowledgeTracker();
        builder.trackers.add(tracker);
        // The logged values are read back out of the builder's params, so they equal the ready
        // client's community URL and the two names passed in; both provided flags are logged as
        // false.
        KnowledgeParams builderParams = builder.params;
        String communityUrl = builderParams.client.communityUrl;
        String groupName = builderParams.categoryGroupName;
        String rootName = builderParams.rootCategoryName;
        Boolean notProvided = Boolean.FALSE;
        KnowledgeLogger.log("KNOWLEDGE_UI_USER_INITIALIZE_CLIENT", "KNOWLEDGE_UI_DATA_COMMUNITY_URL", communityUrl,
                "KNOWLEDGE_UI_DATA_CATEGORY_GROUP_NAME", groupName, "KNOWLEDGE_UI_DATA_ROOT_CATEGORY_NAME", rootName,
                "KNOWLEDGE_UI_DATA_IS_CORE_CLIENT_PROVIDED", notProvided, "KNOWLEDGE_UI_DATA_IS_IMAGE_PROVIDER_PRESENT", notProvided);
        KnowledgeClient client = builder.params.client;
        // The call is created for the activity and chained to a success callback bound to the
        // builder; failure and session handlers are then added, and the session handler gets the
        // list storage.
        Call call = new KnowledgeCallFactory(client).create(activity).chain(new KnowledgeSuccessCallback(builder));
        call.addHandler(new KnowledgeFailureCallback(builder));
        call.addHandler(new SessionCallback(listStorage));
    }

    @Override
    public void onSuccess() {
        ToggleButton toggleButton = (ToggleButton) this.first;
        Long userId = (Long) this.third;
        UsersFbFriends usersFbFriend = (UsersFbFriends) this.fourth;
        ToggleButton toggleButton2 = (ToggleButton) this.second;
        Analytics.AnalyticsEvent analyticsEvent = Analytics.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW;
        // Logged out: a login prompt is shown and the toggle's checked state is flipped back,
        // undoing what the click did to it.
        if (!SessionManager.isLoggedIn()) {
            SessionManager.promptLogin();
            toggleButton.setChecked(!toggleButton.isChecked());
        } else if (userId != null) {
            UserRelationship userRelationship = new UserRelationship();
            // The value is seeded from the friend's current status and then inverted. A pending
            // status gives true, then false, so the request is cancelled and the status set to
            // none. Any other status ends as true, so a request is sent and the status set to
            // pending.
            userRelationship.setFollow_requested(RequestStatusType.pending.equals(usersFbFriend.getRequest_status()));
            userRelationship.setIs_followed_by_me(usersFbFriend.getIs_following());
            userRelationship.setFollow_requested(!userRelationship.getFollow_requested());
            FriendsHelper.updateFollowUi(userId, usersFbFriend.getVisibility(), userRelationship, toggleButton2, toggleButton);
            if (userRelationship.getFollow_requested()) {
                Analytics.getInstance().track(analyticsEvent, "Action", "Request to follow");
                SendFriendActionWorker.enqueue(userId, SendFriendActionWorker.FriendAction.REQUESTED);
                usersFbFriend.setRequest_status(RequestStatusType.pending);
            } else {
                Analytics.getInstance().track(analyticsEvent, "Action", "Cancel request");
                SendFriendActionWorker.enqueue(userId, SendFriendActionWorker.FriendAction.UNREQUEST);
                usersFbFriend.setRequest_status(RequestStatusType.none);
            }
        }
    }

    /**
     * Typed constructor for the follow flow; userId goes to third and the second toggle to second,
     * matching the casts in onSuccess.
     */
    public FollowActionCallback(ToggleButton toggleButton, Long userId, UsersFbFriends usersFbFriend, ToggleButton toggleButton2) {
        this.first = toggleButton;
        this.third = userId;
        this.fourth = usersFbFriend;
        this.second = toggleButton2;
    }
}
