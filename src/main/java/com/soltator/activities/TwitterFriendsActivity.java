/*
 * Shows which of the user's Twitter contacts also use the app, grouped into alphabetical sections,
 * and returns how many of them the user followed. onCreate builds the list header and either calls
 * loadTwitterFriends at once or starts the login helper, whose success callback loads instead. A
 * successful response replaces friends and calls populateFriendsList, which sorts, counts, may
 * auto-follow and rebuilds the section adapter. The ViewFlipper's children are switched by index:
 * 0 while work is pending, 1 for the list, 2 for the error page and 3 for the invite page. Follow
 * and unfollow callbacks update followedIds and unfollowCount, and reportResultsAndFinish and
 * onDestroy hand the followed count back as the activity result.
 */
package com.soltator.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.play.core.assetpacks.y0_2;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.dialogfragments.QuestionDialogFragment;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;
import com.soltator.workers.SendFriendActionWorker;

import app.adapters.FriendsAdapter2;
import adapters.FriendsSectionAdapter;

import analytics.Analytics;

import callbacks.TweetCallback;

import app.navigation.ActionDispatcher;
import common.FriendConverter;
import app.navigation.TwitterAuth;

import app.feed.handlers.CallbackHandler;

import launchers.WineDetailsLauncher;

import app.listeners.UserSelectionListener;

import d9.b0_2;

import dl.g_2;
import dl.p_2;
import dl.q_2;

import e0.x1_2;

import el.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

import soltator.web.app.R;

public class TwitterFriendsActivity extends BaseFragmentActivity implements View.OnClickListener, UserSelectionListener, QuestionDialogFragment.QuestionListener
{
  /**
   * Static, so it outlives a single activity instance, and nothing shown resets it;
   * populateFriendsList adds one for each friend auto-marked as followed, even when the ids needed
   * to send the action are missing.
   */
  public static int autoFollowCount = 0;
  
  /**
   * Created in onCreate before any load can start; populateFriendsList clears and refills it on
   * every pass, holding one FriendsAdapter2 per first letter.
   */
  public FriendsSectionAdapter friendsAdapter;
  
  /**
   * Replaced by the response body and then sorted in place by populateFriendsList.
   */
  public List<UserBackend> friends = new ArrayList<>();
  
  /**
   * Recomputed from zero by each populateFriendsList pass and reported only to analytics.
   */
  public int followingCount = 0;
  
  /**
   * A set, so an id followed both automatically and through onFollow counts once; its size is the
   * "tw_followed_count" result and the stored followed count.
   */
  public Set<Long> followedIds = new LinkedHashSet<>();
  
  /**
   * Only ever grows, once per onUnfollow call, and is reported only to analytics.
   */
  public int unfollowCount = 0;
  
  /**
   * Set by populateFriendsList; the tweet button does nothing while it is empty.
   */
  public String tweetText;
  
  
  public final void loadTwitterFriends()
  {
    final g_2 session = (q_2) ((dl.f_2) p_2.d().a).c();
  
    // The token and secret are joined with "|" into one string for the backend, so token "abc" and
    // secret "xyz" become "abc|xyz".
    final TwitterAuthToken authToken = (TwitterAuthToken) session.a();
  
    final String socialToken = authToken.token + "|" + authToken.secret;
  
    retrofit2.Call<List<UserBackend>> socialFriends = api.getSocialFriends(SocialNetwork.twitter, String.valueOf(session.b()), socialToken);
  
    socialFriends.enqueue(new Callback<List<UserBackend>>() {
  
      @Override
      public void onFailure(final retrofit2.Call<List<UserBackend>> call, final Throwable t) {
        
        // The result of this check picks which pair of messages fills the error page, shown as
        // flipper child 2.
        final boolean onlineState = y0_2.H();
  
        if(onlineState) {
          errorMessageView.setText(getResources().getString(R.string.networkconnectivity_title));
          tryAgainView.setText(getResources().getString(R.string.networkconnectivity_desc));
        }
        else {
          errorMessageView.setText(getResources().getString(R.string.no_internet_connection));
          tryAgainView.setText(getResources().getString(R.string.try_again_when_you_are_online));
        }
        viewFlipper.setDisplayedChild(2);
      }
  
      @Override
      public void onResponse(final retrofit2.Call<List<UserBackend>> call, final Response<List<UserBackend>> response) {
        // A non-empty body shows the list, an empty or null body shows the invite page, and any
        // unsuccessful response goes through onFailure with a null throwable so it reaches the
        // same error page.
        if(response.isSuccessful()) {
          final List<UserBackend> body = response.body();
          if(body != null && !body.isEmpty()) {
            friends = body;
            viewFlipper.setDisplayedChild(1);
            populateFriendsList();
          }
          else {
            // The flipper is looked up again if the field is unset, and the invite page is set up
            // only when a flipper is found.
            if(viewFlipper == null) {
              viewFlipper = (ViewFlipper) findViewById(R.id.vwFliper);
            }
            if(viewFlipper != null) {
              viewFlipper.setDisplayedChild(3);
              final TextView txtFirst = (TextView) findViewById(R.id.txtFirst);
              txtFirst.setText(getString(R.string.you_are_first_of_your_twitter_friends_to_use_soltator));
              // Clicks on this layout reach onClick's tell-a-friend branch.
              inviteLayout = (LinearLayout) findViewById(R.id.tellAFriendAboutSoltatorLayout);
              inviteLayout.setOnClickListener(TwitterFriendsActivity.this);
            }
          }
        }
        else {
          onFailure(call, null);
        }
      }
    });
  }
  
  /**
   Populates the friends list.
   */
  public final void populateFriendsList()
  {
    String item;
    
    // Saved by the login success callback; it defaults to empty when no login has stored it.
    final String userName = CoreApplication.app.prefs().getString("twitter_user_name", "");
    
    // Both the counter and the adapter are reset so a repeated populate, such as after
    // updateCurrentUserEntry or the follow-all task, does not add to the previous pass.
    followingCount = 0;
    
    friendsAdapter.clear();
    
    // Sorts in place, so later index lookups such as updateCurrentUserEntry see the sorted order.
    // Entries with an empty alias sort after those with one.
    Collections.sort(friends, new AliasComparator());
    
    titleView.setText(String.format(getString(R.string.you_have_x_friends_on_twitter_using_soltator), friends.size()));
    
    // With a stored profile key the tweet includes the user name and a profile link; otherwise the
    // generic invite message is used for both the tweet and the header text.
    if(!TextUtils.isEmpty(CoreApplication.app.prefs().getString("user_seo", ""))) {
      
      item = "http://www.winesocial.example/users/" + CoreApplication.app.prefs().getString("user_seo", "");
      
      tweetText = getString(R.string.twitter_tweet) + " " + userName + " " + item;
      
      twitterProfileView.setText(String.format(getString(R.string.i_am_on_soltator_you_can_follow_me_here), userName));
    }
    else {
      
      tweetText = getString(R.string.tell_a_friend_twitter_message);
      
      twitterProfileView.setText(R.string.tell_a_friend_twitter_message);
    }
    
    // Records the section letters already created, so each letter gets exactly one adapter.
    final ArrayList<String> section = new ArrayList<>();
    
    FriendsAdapter2 sectionAdapter;
    
    for(int i = 0; i < friends.size(); i++) {
      
      final UserBackend userBackend = friends.get(i);
      
      final UsersFbFriends fbFriend = FriendConverter.toFbFriend(userBackend, null, null);
      
      // Counts friends whose visibility is none, who are not followed and who have no pending or
      // ignored request. The static lastViewCount grows only on the first populate after onCreate,
      // because listPopulated becomes true at the end of it.
      if(UserVisibility.none.equals(fbFriend.getVisibility())
         && fbFriend.getIs_following()==false
         && !RequestStatusType.pending.equals(fbFriend.getRequest_status())
         && !RequestStatusType.ignored.equals(fbFriend.getRequest_status())) {
        
        followingCount++;
        
        if(!listPopulated)
          FriendsAdapter2.lastViewCount++;
      }
      
      // Auto-follow runs only while the first-visit preference is still true, read with a default
      // of true, and the user has at most five friends. For example, three friends with visibility
      // all are each marked followed, while a sixth friend on the list turns the step off for
      // everyone.
      if(CoreApplication.app.prefs().getBoolean("first_time_visitTwitterFriendsActivity", true) && friends.size() <= 5) {
        
        if(UserVisibility.all.equals(fbFriend.getVisibility())) {
          
          fbFriend.setIs_following(true);
          
          autoFollowCount++;
          
          // The action is sent and tracked only when both ids exist; the relationship flags are
          // changed on the backend object, so the rows built from it show the followed state.
          if(fbFriend.getUser_id() != null && fbFriend.getFriend_soltatorId() != null) {
  
            SendFriendActionWorker.sendAction(fbFriend.getFriend_soltatorId(), SendFriendActionWorker.FriendAction.FOLLOWING);
  
            // Keep track of the auto-followed ids.
            final Long followedId = fbFriend.getFriend_soltatorId();
            
            followedIds.add(followedId);
  
            userBackend.relationship.setIs_followed_by_me(true);
  
            userBackend.relationship.setFollow_requested(false);
          }
        }
      }
      
      // A friend with an empty alias is counted in the title but joins no section, so they never
      // appear as a row. An alias such as "bob" goes into section "B".
      if(!TextUtils.isEmpty(fbFriend.getAlias())) {
        
        item = fbFriend.getAlias().toUpperCase().charAt(0) + "";
              
        // An existing letter appends to that section's adapter; a new letter gets a new adapter
        // holding a one-item list. Because friends were sorted by alias, sections are added in
        // that order.
        if(section.contains(item)) {
          
          final Adapter existing = friendsAdapter.getSection(item);
          
          if(existing != null) {
  
            sectionAdapter = (FriendsAdapter2) existing;
  
            sectionAdapter.users.add(userBackend);
            
            sectionAdapter.notifyDataSetChanged();
          }
        }
        else {
          
          final ArrayList<UserBackend> list = new ArrayList<>();
          
          list.add(userBackend);
          
          section.add(item);
          
          sectionAdapter = new FriendsAdapter2(this, list);
          
          friendsAdapter.addSection(item, sectionAdapter);
        }
      }
    }
    
    androidx.core.widget.f_2.d(CoreApplication.app, "first_time_visitTwitterFriendsActivity", false);
   
    // Stops later passes from incrementing FriendsAdapter2.lastViewCount.
    listPopulated = true;
    
    viewFlipper.setDisplayedChild(1);
    
    // The list state is saved before the adapter is set and restored after it, so repopulating
    // keeps the scroll position.
    final Parcelable parcelable = listView.onSaveInstanceState();
    
    listView.setAdapter(friendsAdapter);
    
    listView.onRestoreInstanceState(parcelable);
  }
  
  public LinearLayout inviteLayout;
  public boolean listPopulated = false;
  
  public final void showNoConnectionError()
  {
    errorMessageView.setText(getResources().getString(R.string.no_internet_connection));
    tryAgainView.setText(getResources().getString(R.string.try_again_when_you_are_online));
    viewFlipper.setDisplayedChild(2);
  }
  
  public ListView listView;
  public ViewFlipper viewFlipper;
  public TextView errorMessageView, tryAgainView;
  public SpannableTextView titleView, twitterProfileView;
  
  @Override
  public void onCreate(final Bundle arg0)
  {
    super.onCreate(arg0);
    
    analyticsTracker.trackScreen("Android - Add Friends - Twitter Friends");
    
    setContentView(R.layout.socialmedia_friends_layout);
    
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    
    // Both stored counts start at zero, and only reportResultsAndFinish writes the final followed
    // count back.
    CoreApplication.app.prefs().edit().putInt("TWITTER_FOLLOWED_COUNT", 0).apply();
    
    CoreApplication.app.prefs().edit().putInt("TWITTER_INVITED_COUNT", 0).apply();
    
    friendsAdapter = new FriendsSectionAdapter(this);
    
    friendsAdapter.headerLayout = R.layout.list_header;
    
    // Reset for each new activity because the first populate pass increments it.
    FriendsAdapter2.lastViewCount = 0;
    
    listView = findViewById(R.id.lstFriends);
    
    viewFlipper = findViewById(R.id.vwFliper);
    
    errorMessageView = findViewById(R.id.txtErrorMessage);
    
    tryAgainView = findViewById(R.id.txtTryAgain);
    
    findViewById(R.id.btnRetry).setOnClickListener(this);
    
    final View headerView = getLayoutInflater().inflate(R.layout.different_channels_headerview, null);
    
    final LinearLayout inviteButtonLayout = headerView.findViewById(R.id.sendinviteparent);
    
    inviteButtonLayout.setOnClickListener(this);
    
    titleView = headerView.findViewById(com.facebook.R.id.title);
    
    twitterProfileView = headerView.findViewById(R.id.twitterprofile);
    
    twitterProfileView.setVisibility(View.VISIBLE);
    
    headerView.findViewById(com.facebook.R.id.icon).setBackgroundResource(R.drawable.icon_twitter);
    
    ((TextView) headerView.findViewById(R.id.sendinvite)).setText(getString(R.string.tweet_this));
    
    // The header is added as a non-selectable row above the friend sections.
    listView.addHeaderView(headerView, null, false);
    
    final ViewGroup.LayoutParams buttonLayoutParams = inviteButtonLayout.getLayoutParams();
    
    buttonLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    
    buttonLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    
    inviteButtonLayout.setLayoutParams(buttonLayoutParams);
    
    // If the check fails, only the error page is shown. If the user is not logged in, the helper
    // below is started whatever the check returned, and its success callback does the load.
    if(y0_2.H()) {
      
      if(TwitterAuth.isLoggedIn()) {
        loadTwitterFriends();
      }
    }
    else {
      showNoConnectionError();
    }
    
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    ViewUtils.setActionBarTypeface(this);
    
    if(!TwitterAuth.isLoggedIn()) {
      
      socialLoginHelper = new e_2();
      // A login error closes the activity; a successful login stores the name taken from the
      // result, which the tweet text and tweet button read, then loads the friends.
      socialLoginHelper.a(this, new dl.b_2<q_2>() {
        @Override
        public void a(final b0_2 error) {
          finish();
        }
  
        @Override
        public void b(final x1_2 result) {
          CoreApplication.app.prefs().edit().putString("twitter_user_name", ((q_2) result.c).c()).apply();
          loadTwitterFriends();
        }
      });
    }
  }
  
  @Override
  public void onClick(final View v)
  {
    // Retry returns the flipper to child 0 and repeats the same check and login test as onCreate.
    if(v.getId() == R.id.btnRetry) {
      
      viewFlipper.setDisplayedChild(0);
      
      if(y0_2.H()) {
        
        if(TwitterAuth.isLoggedIn()) {
          loadTwitterFriends();
        }
      }
      else {
        showNoConnectionError();
      }
    }
    else if(v.getId() == R.id.tellAFriendAboutSoltatorLayout) {
      
      // Logs the friend count, or 0 when friends is null, together with followingCount before
      // opening the inherited tell-a-friend flow.
      analyticsTracker.trackEvent(Analytics.AnalyticsEvent.FOLLOW_FRIENDS_INVITE_BUTTON, "Total friends using the app", friends != null ? friends.size() : 0, "Followings", followingCount, "Channel",
        "Twitter");
      tellAFriend();
    }
    else if(v.getId() == R.id.sendinviteparent) {
      
      // A tweet is posted only when both a stored user name and tweet text exist; its outcome goes
      // to TweetCallback.
      final String twitterUsername = CoreApplication.app.prefs().getString("twitter_user_name", "");
      
      if(!TextUtils.isEmpty(twitterUsername) && !TextUtils.isEmpty(tweetText)) {
  
        p_2.d().a().d().update(tweetText, null, false, null, null, null, false, false, null).enqueue(new TweetCallback(this));
      }
    }
  }
  
  /**
   * Stores and returns followedIds.size() with an invited count of 0, finishes with a slide
   * transition, then logs follow and unfollow analytics. For example, two auto-follows followed by
   * one unfollow give a followed count of 1 and an unfollow count of 1.
   */
  public final void reportResultsAndFinish()
  {
    CoreApplication.app.prefs().edit().putInt("TWITTER_FOLLOWED_COUNT", followedIds.size()).apply();
    
    CoreApplication.app.prefs().edit().putInt("TWITTER_INVITED_COUNT", 0).apply();
    
    final Intent intent = new Intent();
    
    intent.putExtra("tw_followed_count", followedIds.size());
    
    intent.putExtra("tw_invited_count", 0);
    
    setResult(Activity.RESULT_OK, intent);
    
    finish();
    
    overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
    
    analyticsTracker.trackEvent(Analytics.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, "Users followed", followedIds.size(), "Total friends using the app", friends.size(), "Followings", followingCount, "Channel",
      "Twitter");
  
    analyticsTracker.trackEvent(Analytics.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_UNFOLLOW, "Users unfollowed", unfollowCount, "Total friends using the app", friends.size(), "Followings", followingCount,
      "Channel", "Twitter");
  }
  
  @Override
  public void onJsonResult(final JSONObject json, final boolean success)
  {
  }
  
  @Override
  public void onDestroy()
  {
    // Sets the same result extras as reportResultsAndFinish, so they are also set when the
    // activity is destroyed without going through it.
    final Intent intent = new Intent();
    
    intent.putExtra("tw_followed_count", followedIds.size());
    
    intent.putExtra("tw_invited_count", 0);
    
    setResult(Activity.RESULT_OK, intent);
    
    super.onDestroy();
  }
  
  @Override
  public boolean onOptionsItemSelected(final MenuItem item)
  {
    // The up button leaves through reportResultsAndFinish so the counts are stored and logged.
    switch(item.getItemId()) {
      
      case android.R.id.home:
        reportResultsAndFinish();
        return true;
    }
    
    return super.onOptionsItemSelected(item);
  }
  
  /**
   Async task that dispatches the confirmed dialog action in the background and then refreshes the friends list.
   */
  public class FriendsLoadTask extends AsyncTask<Void, Void, Void>
  {
    @Override
    public void onPreExecute()
    {
      super.onPreExecute();
      // Shows flipper child 0 while the dispatch runs.
      viewFlipper.setDisplayedChild(0);
    }
  
    @Override
    public Void doInBackground(Void... arg0)
    {
      // Runs on a background thread with a CallbackHandler built with code 6.
      ActionDispatcher.dispatch(TwitterFriendsActivity.this, new CallbackHandler(TwitterFriendsActivity.this, 6));
      return null;
    }
  
    @Override
    public void onPostExecute(Void result)
    {
      super.onPostExecute(result);
      // Back on the main thread the list is rebuilt from the current friends field; nothing here
      // fetches it again.
      populateFriendsList();
    }
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    
    // Every result is passed to the login helper first, whether or not it belongs to the login
    // flow.
    if(socialLoginHelper != null) {
  
      socialLoginHelper.b(requestCode, resultCode, data);
    }

    // For request code 2, an OK result with a current user refreshes that user's row, and any
    // other result code stores the counts and closes the activity.
    if(requestCode == 2) {
      
      if(resultCode == Activity.RESULT_OK) {
        
        if(getCurrentUser() != null) {
          updateCurrentUserEntry();
        }
      }
      else {
        reportResultsAndFinish();
      }
    }
  }

  public e_2 socialLoginHelper;
  
  /**
   Replaces the entry of the current user in the friends list and repopulates the list.
   */
  public final void updateCurrentUserEntry()
  {
    // Does nothing when the list is empty. Otherwise it finds the first friend whose id matches
    // the current user's and swaps in the current user's converted data at that index, then
    // repopulates, which sorts again. If no match is found the list is still repopulated
    // unchanged.
    if(friends != null && !friends.isEmpty()) {
      
      int position = -1;
      
      for(int i = 0; i < friends.size(); i++) {
        
        final UserBackend userBackend = friends.get(i);
        
        final UsersFbFriends fbFriend = FriendConverter.toFbFriend(userBackend, null, null);
        
        if(fbFriend.getFriend_soltatorId().equals(getCurrentUser().getFriend_soltatorId())) {
          
          position = i;
          
          break;
        }
      }
      
      if(position != -1) {
        
        friends.remove(position);
        
        final UserBackend backend = FriendConverter.toBackend(getCurrentUser());
        
        friends.add(position, backend);
      }
      
      populateFriendsList();
    }
  }
  
  @Override
  public void onCountChanged(final int selectedCount)
  {
  
  }
  
  @Override
  public void onFriendClick(final UsersFbFriends facebookFriend)
  {
    selectedFriend = facebookFriend;
    // A friend with id 0 is recorded as selected but opens no detail screen.
    if(facebookFriend.getFriend_soltatorId() != 0) {
      
      WineDetailsLauncher.launch(this, facebookFriend.getFriend_soltatorId());
    }
  }

  /**
   * Compares UserBackend items by alias. When either alias is empty, Boolean.compare(false, true)
   * is -1, so a named friend sorts before an unnamed one and two unnamed friends compare equal.
   * Otherwise "alice" sorts before "Bob" because case is ignored.
   */
  public class AliasComparator implements Comparator<Object>
  {

    @Override
    public int compare(final Object ux, final Object uy)
    {
      User u1 = (UserBackend) ux;
      User u2 = (UserBackend) uy;

      if(TextUtils.isEmpty(u1.getAlias()) || TextUtils.isEmpty(u2.getAlias())) {

        return Boolean.compare(TextUtils.isEmpty(u1.getAlias()), TextUtils.isEmpty(u2.getAlias()));
      }

      return u1.getAlias().compareToIgnoreCase(u2.getAlias());
    }
  }
  
  @Override
  public void onFollow(final Long from_friend_soltatorId)
  {
    // Adding an id that is already present leaves the count unchanged.
    followedIds.add(from_friend_soltatorId);
  }
  
  @Override
  public void onUnfollow(final Long from_friend_soltatorId)
  {
    // The counter grows on every call, even when the id was not in followedIds.
    unfollowCount += 1;
    
    followedIds.remove(from_friend_soltatorId);
    
  }
  
  @Override
  public void onFollowAllClick(int follow_all_date_count)
  {
    // Any earlier dialog with the same tag is removed in the same transaction before the new one
    // is shown, so only one is on screen; the transaction goes on the back stack and the dialog is
    // given id 0.
    final FragmentManager fm = getSupportFragmentManager();
    
    final FragmentTransaction ft = fm.beginTransaction();
    
    // Create and show the dialog.
    final Fragment prev = getSupportFragmentManager().findFragmentByTag("notificationDialog");
    
    if(prev != null) // clear previous
    {
      ft.remove(prev);
    }
    
    ft.addToBackStack(null);
    
    QuestionDialogFragment newFragment = QuestionDialogFragment.newInstance(getString(R.string.follow_all_x_frnds, follow_all_date_count), null, getString(R.string.follow_all), getString(R.string.no_thanks), 0);
    
    newFragment.show(ft, "notificationDialog");
  }
  
  @Override
  public void onDialogConfirm(int dialogId)
  {
    // Any confirmed dialog starts the dispatch task; the dialog id is not checked.
    FriendsLoadTask task = new FriendsLoadTask();
    task.execute(null, null);
  }
  
  @Override
  public void onDismiss()
  {
  
  }
  
  @Override
  public void onBackendClick(final UserBackend backend)
  {
  
    // Converts the backend item first, then behaves like onFriendClick, opening details only for a
    // nonzero id.
    final UsersFbFriends fbFriend = FriendConverter.toFbFriend(backend, null, null);
    
    selectedFriend = fbFriend;
    
    if(fbFriend.getFriend_soltatorId() != 0)
    
    {
      
      WineDetailsLauncher.launch(this, fbFriend.getFriend_soltatorId());
    }
  }
  
  @Override
  public void onResume()
  {
    // When the launching intent carries request code 2 and its result bundle holds a "user" entry,
    // the current user's row is refreshed before the base resume runs.
    int request_code = this.getIntent().getIntExtra("request_code", -1);
    
    if(request_code != -1) {
      
      if(request_code == 2) {
        
        Bundle b = getIntent().getBundleExtra("result_data");
        UsersFbFriends fbFriend = (UsersFbFriends) b.getSerializable("user");
        
        if(fbFriend != null) {
          updateCurrentUserEntry();
        }
      }
    }
    
    super.onResume();
  }
  
}
