/*
 * Shows which of the user's Facebook friends the backend reports as app users, grouped into
 * lettered sections, and returns how many were followed when the screen closes. onCreate wires the
 * views and, when y0_2.H() holds, either refreshes the current access token or starts a Facebook
 * login asking for user_friends. onTokenValidated then calls loadFacebookFriends only if the token
 * carries that permission. The response replaces friends and flows into populateFriendList, which
 * sorts, counts, may auto-follow and rebuilds the sectioned adapter. The viewFlipper is shared by
 * all paths: child 0 while loading, 1 for the list, 2 for errors and 3 when no friend uses the
 * app.
 */
package com.soltator.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.j0_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.play.core.assetpacks.y0_2;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.dialogfragments.QuestionDialogFragment;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;
import com.soltator.workers.SendFriendActionWorker;

import app.navigation.CommentSaver;
import app.navigation.ActionDispatcher;
import app.navigation.LoginSession;
import app.navigation.LoginTokenCallback;

import app.adapters.FriendsAdapter2;
import app.adapters.SectionIndexAdapter;

import app.feed.handlers.MultiCallback;

import launchers.WineDetailsLauncher;

import app.listeners.UserSelectionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

import analytics.Analytics;

import soltator.web.app.R;

/**
 * Handles the Facebook Friend Connect.
 */
public class FacebookFriendsActivity extends BaseFragmentActivity implements View.OnClickListener, UserSelectionListener, QuestionDialogFragment.Listener
{
    public static final int             defaultCode = 0;
    /**
     * Title inside the list header view; populateFriendList writes the friend count into it on
     * each call.
     */
    public              SpannableTextView headerText;

    /**
     * Holds one FriendsAdapter2 per first letter of the alias, keyed by that letter as an
     * upper-case string; every populateFriendList call clears and refills it.
     */
    public SectionIndexAdapter friendsAdapter;

    public TextView errorMessage;
    public TextView tryAgainText;
    /**
     * Child 0 is shown while loading, 1 for the list, 2 for errors and 3 for the invite screen.
     */
    public ViewFlipper viewFlipper;
    public ListView friendsList;

    /**
     * Looked up and given this activity as its click listener only when the friend list comes back
     * empty.
     */
    public LinearLayout inviteLayout;
    /**
     * List of the Facebook friends that use Soltator.
     */
    public List<UserBackend> friends = new ArrayList<>();
    /**
     * List of soltator ids that were followed
     */
    public ArrayList<Long>   followedIds          = new ArrayList<>();

    // For analytics
    public int     followingCount = 0;
    /**
     * Incremented on every unfollow callback and not reset, so unfollowing the same friend twice
     * counts twice; only finish reads it, for analytics.
     */
    public int     unfollowCount  = 0;
    /**
     * False until the first populateFriendList completes; while false, each followable friend also
     * increments the static FriendsAdapter2.lastViewCount, which onCreate resets to 0.
     */
    public boolean listPopulated  = false;

    @Override
	public void onTokenValidated(JSONObject response, boolean isValid)
	{
        // Friends are requested only when the token is valid, a current token exists, j0_2.d() is
        // false and the granted permissions include user_friends; otherwise nothing is loaded.
        if (isValid && AccessToken.getCurrentAccessToken() != null && !j0_2.d() && AccessToken.getCurrentAccessToken().getPermissions() != null && AccessToken.getCurrentAccessToken().getPermissions().contains("user_friends"))
        {
            loadFacebookFriends();
        }
    }

    /**
     * The count of followed ids is sent under fb_followed_count whether success is true or false;
     * only the result code differs.
     */
    public final void finishWithResult(boolean success)
    {
        Intent data = new Intent();
        data.putExtra("fb_followed_count", followedIds.size());
        if (success)
        {
            setResult(Activity.RESULT_OK, data);
        }
        else
            setResult(Activity.RESULT_CANCELED, data);
        finish();
    }

    public final void loadFacebookFriends()
    {
        // The value stored under facebook_user_id is sent as the user id; when it is missing or
        // empty no request is made at all.
        String soltatorId = preferences.getString("facebook_user_id", "");
        String token;

        // With no current Facebook access token, null is passed as the token.
        if (AccessToken.getCurrentAccessToken() != null)
            token = AccessToken.getCurrentAccessToken().getToken();
        else
            token = null;
        if (!TextUtils.isEmpty(soltatorId))
        {
            api.getSocialFriends(SocialNetwork.facebook, soltatorId, token).enqueue(new Callback<List<UserBackend>>()
            {

                @Override
                public void onFailure(Call<List<UserBackend>> call, Throwable t)
                {
                    // The message pair is chosen by y0_2.H(): one pair when it holds, the
                    // no-internet pair otherwise; either way the error child (2) is shown.
                    if (y0_2.H())
                    {
                        errorMessage.setText(getResources().getString(R.string.networkconnectivity_title));
                        tryAgainText.setText(getResources().getString(R.string.networkconnectivity_desc));
                    }
                    else
                    {
                        errorMessage.setText(getResources().getString(R.string.no_internet_connection));
                        tryAgainText.setText(getResources().getString(R.string.try_again_when_you_are_online));
                    }
                    viewFlipper.setDisplayedChild(2);
                }

                @Override
                public void onResponse(Call<List<UserBackend>> call, Response<List<UserBackend>> response)
			{
				// Any non-2xx response takes the same path as a network failure, with a null
				// throwable.
				if (!response.isSuccessful())
				{
					onFailure(call, null);
					return;
				}

                    // The response body replaces the previous list rather than merging into it.
                    friends = (response.body());
				// A non-empty list is shown through populateFriendList without skipvalidation; an
				// empty one switches to the invite child (3) instead.
				if (!friends.isEmpty())
				{
					populateFriendList(false);
				}
				else
                    {
                        try
                        {
                            // The flipper is looked up again if the field is still null, and
                            // exceptions in this block are logged instead of propagating out of
                            // the callback.
                            if (viewFlipper == null)
                                viewFlipper = (ViewFlipper) findViewById(R.id.vwFliper);

                            if (viewFlipper != null)
                            {
                                viewFlipper.setDisplayedChild(3);
                                inviteLayout = (LinearLayout) findViewById(R.id.tellAFriendAboutSoltatorLayout);
                                inviteLayout.setOnClickListener(FacebookFriendsActivity.this);
                            }
                        }
                        catch (Exception exception)
                        {
                            Log.e("FacebookFriendsActivity", "Exception: ", exception);
                        }
				}
			}

		});
        }
    }

    //Fragment callback methods

    /**
     * Updates the counts of unfollowed users for analytics calculations
     *
     * @param friend_soltatorId - the soltator id of the user that was unfollowed
     */
    @Override
    public void onFriendUnfollowed(Long friend_soltatorId)
    {
        // Because the argument is a Long, this resolves to remove(Object) and removes the id by
        // value; an id that is not in the list leaves it unchanged.
        unfollowCount++;
        followedIds.remove(friend_soltatorId);
    }

    /**
     * Populate the list of friends in the UI from {@link #friends}.
     *
     * @param skipvalidation Set to true to also add the friends that are already followed to the followed ids (outside the first visit)
     */
    public final void populateFriendList(boolean skipvalidation)
    {
        // Reset so that repeated calls from sync or refresh recount instead of adding to the
        // previous total.
        followingCount = 0;

        // Clear the adapter and prepare for loading data in
        friendsAdapter.clear();
        // The list child is shown before the adapter is refilled.
        viewFlipper.setDisplayedChild(1);

        // Order alphabetically
        Collections.sort(friends, new FriendAliasComparator());
        // Set the title to the number of soltator friends
        headerText.setText(String.format(getString(R.string.you_have_x_friends_on_facebook_using_soltator), friends.size()));

        // Letters that already have a section in this pass; checked instead of the adapter to
        // decide whether a new section is needed.
        ArrayList<String> keys = new ArrayList<String>();
        for (int i = 0; i < friends.size(); i++)
        {
            UserBackend userBackend = friends.get(i);
            // Each backend entry is converted so visibility, following state and request status
            // can be checked; the original backend entry is what goes into the adapter.
            UsersFbFriends user = CommentSaver.toFbFriend(userBackend, null, null);
            // Counts a friend as followable when visibility is not none, they are not already
            // followed and the request status is neither pending nor ignored.
            if (!UserVisibility.none.equals(user.getVisibility()) && !user.getIs_following() && !RequestStatusType.pending.equals(user.getRequest_status()) && !RequestStatusType.ignored.equals
                    (user.getRequest_status()))
            {
                followingCount++;
                if (!listPopulated)
                    FriendsAdapter2.lastViewCount++;
            }
            // First time the user visits the screen, we follow all public friends if there are at most 5 friends
            if (preferences.getBoolean("first_time_visitFacebookFriendsActivity", true))
            {
                // Auto-follow runs only while the first-visit preference is true and there are 5
                // friends or fewer; with 5 friends each one whose visibility is all is followed,
                // with 6 none are. The preference is cleared after the loop, so later calls skip
                // this branch.
                if (friends.size() <= 5 && UserVisibility.all.equals(user.getVisibility()))
                {
                    // The converted copy and the backend entry's relationship are both marked as
                    // followed, alongside queueing the follow through the worker.
                    user.setIs_following(true);
                    // Send the follow request
                    SendFriendActionWorker.sendFriendAction(user.getFriend_soltatorId(), SendFriendActionWorker.FriendAction.FOLLOWING);
                    // followedIds is kept free of duplicates so its size equals the number of
                    // distinct users followed.
                    Long id = user.getFriend_soltatorId();
                    if (!followedIds.contains(id))
                        followedIds.add(id);

                    userBackend.relationship.setIs_followed_by_me(true);
                    userBackend.relationship.setFollow_requested(false);
                }
            }
            else if (skipvalidation)
            {
                // If the user has followed this friend already, add the id to the array
                if (user.getIs_following() && !followedIds.contains(user.getFriend_soltatorId()))
                {
                    // Add the followed id to the follow list, so it keeps always active state for the user
                    followedIds.add(user.getFriend_soltatorId());
                }
            }

            // Populate the adapter
            if (!TextUtils.isEmpty(user.getAlias()))
            {
                // The section key is the first character of the alias in upper case, e.g. alias
                // "anna" goes under "A"; friends with an empty alias join no section but still
                // count in the header total.
                String head = "" + user.getAlias().toUpperCase().charAt(0);
                if (keys.contains(head))
                {
                    // Because friends is sorted first, entries for a letter arrive in alias order
                    // and are appended to that section's adapter.
                    FriendsAdapter2 feedAdapter = (FriendsAdapter2) friendsAdapter.get(head);
                    if (feedAdapter != null)
                    {
                        feedAdapter.users.add(userBackend);
                        feedAdapter.notifyDataSetChanged();
                    }
                }
                else
                {
                    // Initialize the new list before adding the first user backend object
                    ArrayList<UserBackend> list = new ArrayList<>();
                    list.add(userBackend);

                    keys.add(head);
                    // A new section starts with its first user and is registered under its letter.
                    FriendsAdapter2 feedAdapter = new FriendsAdapter2(this, list);
                    friendsAdapter.put(head, feedAdapter);
                }
            }
        }

        // Write to preferences, so on the next visits we don't follow all friends
        androidx.appcompat.widget.d_2.d(preferences, "first_time_visitFacebookFriendsActivity", false);

        // After this, lastViewCount is no longer incremented for this activity instance.
        listPopulated = true;
        // Save the list state so it can be restored after setting the adapter
        Parcelable state = friendsList.onSaveInstanceState();
        // Restore previous state (including selected item index and scroll position)
        friendsList.setAdapter(friendsAdapter);
        // Restoring the state saved before setAdapter keeps the scroll position and selection when
        // the list is repopulated instead of jumping to the top.
        friendsList.onRestoreInstanceState(state);
    }

    /**
     * Updates the counts of followed users for analytics calculations
     *
     * @param friend_soltatorId - the soltator id of the user that was followed
     */
    @Override
    public void onFriendFollowed(Long friend_soltatorId)
    {
        // Duplicates are ignored so each followed friend is stored once.
        if (!followedIds.contains(friend_soltatorId))
            followedIds.add(friend_soltatorId);
    }

    @Override
    public void onFriendCountChanged(int sentSuggestions)
    {
        // Not used here
    }

    @Override
    public void onFriendUpdated(UsersFbFriends user)
    {
        // Not used here
    }


    /**
     * Syncs the friends in the background and then repopulates the list.
     */
    public class FriendSyncTask extends AsyncTask<Void, Void, Void>
    {

        /**
         * Runs ActionDispatcher.dispatch off the main thread with a MultiCallback built with 8;
         * onPostExecute then rebuilds the list on the main thread.
         */
        @Override
        public Void doInBackground(Void... params)
        {
            ActionDispatcher.dispatch(FacebookFriendsActivity.this, new MultiCallback(FacebookFriendsActivity.this, 8));
            return null;
        }

        @Override
        public void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            populateFriendList(false);
        }

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            // Shows the loading child (0) while the sync runs.
            viewFlipper.setDisplayedChild(0);
        }

    }

    @Override
    public void onSyncRequested(int friendCount)
    {
        // A new task is created each time because an AsyncTask instance can only be executed once;
        // friendCount is not used.
        FriendSyncTask friendSyncTask = new FriendSyncTask();
        friendSyncTask.execute(null, null);
    }

    /**
     * Networking is not available so presents the user with the appropriate notice.
     */
    public final void showNetworkError()
    {
        // Same message pair as the no-internet case in loadFacebookFriends, shown on the error
        // child (2).
        errorMessage.setText(getResources().getString(R.string.no_internet_connection));
        tryAgainText.setText(getResources().getString(R.string.try_again_when_you_are_online));
        viewFlipper.setDisplayedChild(2);
    }

    /**
     * Replaces the matching entry in the friends list with the current user and repopulates the list
     */
    public final void refreshFriendEntry()
    {
        Objects.toString(BaseFragmentActivity.getCurrentUser());

        int currentUserPosition = -1;
        if (friends != null && !friends.isEmpty())
        {
            // Finds the first entry whose soltator id equals the current user's and swaps in a
            // backend object built from the current user at the same index, so the sorted position
            // is kept.
            for (int i = 0; i < friends.size(); i++)
            {
                UsersFbFriends friendConverted = CommentSaver.toFbFriend(friends.get(i), null, null);
                Long friendSoltatorId = friendConverted.getFriend_soltatorId();

                // The match is by soltator id, which finds the friend entry for the current user.
                if (friendSoltatorId.equals(BaseFragmentActivity.getCurrentUser().getFriend_soltatorId()))
                {
                    currentUserPosition = i;
                    break;
                }
            }
            // If a match was found, reset current 'friends' object
            if (currentUserPosition != -1)
            {
                friends.remove(currentUserPosition);
                UserBackend userBackend = CommentSaver.toUserBackend(BaseFragmentActivity.getCurrentUser());
                friends.add(currentUserPosition, userBackend);
            }
            // Repopulates with skipvalidation so friends already followed are added back to
            // followedIds; this runs even when no match was found, but not when friends is null or
            // empty.
            populateFriendList(true);
        }
    }

    @Override
    public void finish()
    {
        super.finish();
        // Replaces the default exit animation with the left and right slide animations.
        overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);

        // Both analytics events are logged on every finish, including those from finishWithResult,
        // using followedIds, friends, followingCount and unfollowCount.
        analytics.
                logEvent(Analytics.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, "Users followed", followedIds.size(), "Total friends using the app",
                        friends.size(), "Followings", followingCount, "Channel", "Facebook");
        analytics.
                logEvent(Analytics.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_UNFOLLOW, "Users unfollowed", unfollowCount, "Total friends using the app",
                        friends.size(), "Followings", followingCount, "Channel", "Facebook");
    }

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK refreshes the current user's entry if a current user is
        // set; any other request code that returns cancelled closes this screen with a cancelled
        // result.
        if (requestCode == 1 && resultCode == RESULT_OK)
        {
            if (getCurrentUser() != null)
            {
                refreshFriendEntry();
            }
        }
        if (requestCode != 1 && resultCode == Activity.RESULT_CANCELED)
            finishWithResult(false);
    }

    @Override
    public void onBackPressed()
    {
        // The result is reported as success when at least one friend was followed.
        if (!followedIds.isEmpty())
            finishWithResult(true);
        else
            finishWithResult(false);

        super.onBackPressed();
    }

    @Override
    public void onClick(View v)
    {
        // Retry shows the loading child, then reloads friends, asks for a Facebook login or shows
        // the network error, depending on y0_2.H(), whether a token exists and j0_2.d().
        if (v.getId() == R.id.btnRetry)
        {
            viewFlipper.setDisplayedChild(0);
            if (y0_2.H())
            {
                if (AccessToken.getCurrentAccessToken() != null && !j0_2.d())
                {
                    loadFacebookFriends();
                }
				else
				{
					requestFacebookLogin(true, false);
				}
            }
            else
                showNetworkError();
        }
        else if (v.getId() == R.id.tellAFriendAboutSoltatorLayout)
        {
            // Analytics
            int soltatorUsersCount = friends != null ? friends.size() : 0;
            // The friend count falls back to 0 when friends is null before the invite tap is
            // logged.
            analytics.
                    logEvent(Analytics.AnalyticsEvent.FOLLOW_FRIENDS_INVITE_BUTTON, "Total friends using the app",
                            soltatorUsersCount, "Followings", followingCount, "Channel", "Facebook");

            openInviteDialog();
        }
    }

    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.socialmedia_friends_layout);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        analytics.setScreen("Android - Add Friends - Facebook Friends");

        // The sectioned adapter uses list_header for section headers; lastViewCount is static, so
        // it is reset here for each new screen.
        friendsAdapter = new SectionIndexAdapter(this);
        friendsAdapter.headerLayout = R.layout.list_header;
        FriendsAdapter2.lastViewCount = 0;

        friendsList = (ListView) findViewById(R.id.lstFriends);
        viewFlipper = (ViewFlipper) findViewById(R.id.vwFliper);
        errorMessage = (TextView) findViewById(R.id.txtErrorMessage);
        tryAgainText = (TextView) findViewById(R.id.txtTryAgain);
        findViewById(R.id.btnRetry).setOnClickListener(this);

        // Add a header view showing the number of friends
        View headerView = getLayoutInflater().inflate(R.layout.different_channels_headerview, friendsList, false);
        // The invite part of the shared header layout is hidden; only its title is used, for the
        // friend count.
        headerView.findViewById(R.id.sendinviteparent).setVisibility(View.GONE);
        headerText = (SpannableTextView) headerView.findViewById(com.facebook.R.id.title);
        // Added as a non-selectable header with no data.
        friendsList.addHeaderView(headerView, null, false);

        if (y0_2.H())
        {
            // Ask for the user_friends permission: refresh the token if there is one, otherwise log in
            LoginSession session = loginSession;
            session.permissionRequested = true;
            ArrayList<String> permissions = new ArrayList<>(Collections.singletonList("user_friends"));
            // With a current token, the token is refreshed and LoginTokenCallback receives the
            // user_friends list; without one, a full login asks for user_friends plus
            // CommentSaver.readPermissions.
            if (session.currentToken != null)
            {
                AccessToken.refreshCurrentAccessTokenAsync(new LoginTokenCallback(session, permissions, this));
            }
            else
            {
                permissions.addAll(Arrays.asList(CommentSaver.readPermissions));
                LoginManager.getInstance().logInWithReadPermissions(this, permissions);
            }
        }
        else
            showNetworkError();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (android.R.id.home == item.getItemId())
		{
            // Same result rule as the back button: success only when at least one friend was
            // followed.
            if (!followedIds.isEmpty())
                finishWithResult(true);
            else
                finishWithResult(false);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume()
    {
        // The launching intent may carry request_code; with 1 it must also hold a result_data
        // bundle with a user, and when that user is non-null the entry is rebuilt from the current
        // user, not from this extra.
        int requestCode = getIntent().getIntExtra("request_code", -1);
        if (requestCode != -1)
        {
            if (requestCode == 1)
            {
                UsersFbFriends user = (UsersFbFriends) getIntent().getBundleExtra("result_data").getSerializable("user");
                if (user != null)
                    refreshFriendEntry();
            }
        }
        super.onResume();
    }

    @Override
    public void showFollowAllDialog(int count)
    {
        // Any earlier dialog tagged notificationDialog is removed in the same transaction so only
        // one is shown, and the transaction goes on the back stack.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("notificationDialog");
        if (prev != null)
		{
            fragmentTransaction.remove(prev);
        }
        fragmentTransaction.addToBackStack(null);
        QuestionDialogFragment fragment = QuestionDialogFragment.newInstance(getString(R.string.follow_all_x_frnds, count), null, getString(R.string.follow_all), getString(R.string
                .no_thanks), 0);
        fragment.show(fragmentTransaction, "notificationDialog");

    }

    @Override
    public void onFriendSelected(UserBackend user)
    {
        // Keep a reference to the selected friend
        selectedFriend = CommentSaver.toFbFriend(user, null, null);
        // Nothing is launched when the converted friend's id is 0.
        if (selectedFriend.getFriend_soltatorId() != 0)
            WineDetailsLauncher.launch(this, selectedFriend.getFriend_soltatorId());
    }

    @Override
    public void onInvitesSent()
    {
    }

    /**
     * Raw Comparator used by populateFriendList to sort friends; both arguments are cast to
     * UserBackend.
     */
    public class FriendAliasComparator implements Comparator
    {

        @Override
        public int compare(Object arg0, Object arg1)
        {
            int responseCode = 0;
            UserBackend backend1 = (UserBackend) arg0;
            UserBackend backend2 = (UserBackend) arg1;

            String user1alias = backend1.getAlias();
            String user2alias = backend2.getAlias();

            // Case is ignored. Entries with an empty alias sort after those with one.
            if (!TextUtils.isEmpty(user1alias) && !TextUtils.isEmpty(user2alias))
                responseCode = backend1.getAlias().compareToIgnoreCase(backend2.getAlias());
            else
                responseCode = Boolean.compare(TextUtils.isEmpty(user1alias), TextUtils.isEmpty(user2alias));

            // Example: "bob" against "Anna" gives a positive value, so Anna comes first; ""
            // against "Anna" gives Boolean.compare(true, false) = 1, so the empty alias goes last;
            // two empty aliases compare equal.
            return responseCode;
        }
    }
}
