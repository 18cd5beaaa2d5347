package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import java.io.IOException;

import api.ApiClient;
import app.events.NullPlaceholder;
import app.navigation.OnboardingFlags;
import org.greenrobot.eventbus.EventBus;
import session.SessionManager;

/**
 * Sends a follow, unfollow or follow-request change for another user.
 */
public class SendFriendActionWorker extends ConnectedWorker {

    /** The one queue of friend actions, run in the order they were made. */
    public static final String QUEUE = "queue_friend_action";

    /** The relationship wanted with the other user. */
    public enum Action {
        NONE(null),
        FOLLOWING("follow"),
        REQUESTED("request"),
        UNFOLLOW("unfollow"),
        UNREQUEST("unrequest"),
        ALLOW("allow");

        public final String value;

        Action(String value) {
            this.value = value;
        }
    }

    /** The action as the friend screens name it. */
    public enum FriendAction {
        FOLLOW(Action.FOLLOWING),
        FOLLOWING(Action.FOLLOWING),
        REQUESTED(Action.REQUESTED),
        UNFOLLOW(Action.UNFOLLOW),
        UNREQUEST(Action.UNREQUEST);

        public final Action action;

        FriendAction(Action action) {
            this.action = action;
        }
    }

    public SendFriendActionWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void enqueue(long userId, Action action) {
        // NONE changes nothing.
        if (action.value == null) {
            return;
        }
        if (action == Action.FOLLOWING) {
            // Following someone is the checklist's follow step.
            OnboardingFlags.setCompleted(OnboardingFlags.StepType.FOLLOW_USER);
        }
        // One queue, so the actions reach the server in the order they were made.
        enqueue(QUEUE, new Data.Builder().putLong("user_id", userId).putString("action", action.value).build(), SendFriendActionWorker.class, ExistingWorkPolicy.APPEND_OR_REPLACE);
    }

    public static void enqueue(long userId, FriendAction action) {
        enqueue(userId, action.action);
    }

    public static void sendFriendAction(long userId, FriendAction action) {
        enqueue(userId, action.action);
    }

    public static void sendAction(long userId, FriendAction action) {
        enqueue(userId, action.action);
    }

    /**
     * A refused action ends as done with "refused" set, so the actions queued after it still run;
     * the friend lists hear of it.
     */
    @Override
    public Result doWork() {
        Result result = super.doWork();
        return Result.failure().equals(result) ? Result.success(new Data.Builder().putBoolean("refused", true).build()) : result;
    }

    @Override
    public boolean send() throws IOException {
        Data data = getInputData();
        boolean sent = ApiClient.getInstance().getService().sendFriendAction(data.getLong("user_id", 0), data.getString("action")).execute().isSuccessful();
        if (sent) {
            // The user's counts change with it: reloaded, and the feed's follow prompt told.
            new SessionManager().update();
            EventBus.getDefault().post(new NullPlaceholder());
        }
        return sent;
    }
}
