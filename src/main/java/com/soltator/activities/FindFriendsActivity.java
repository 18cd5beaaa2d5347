/*
 * Hosts a FindFriendsFragment and gives it a search field in the action bar. Typed text passes
 * through a QueryDebouncer built with a delay of 600 before reaching QueryCallback, while the
 * fragment reads the current query and empty message back through getSearchQuery and
 * getEmptyMessage. Token validation and activity results are forwarded to the fragment, and
 * selecting a user opens WineDetailsLauncher with that user's id. The fragment field is set in
 * onCreate, and the search view is set once the options menu is created.
 */
package com.soltator.activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import com.soltator.fragments.FindFriendsFragment;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import app.navigation.QueryDebouncer;

import app.callbacks.QueryCallback;

import app.search.ResultsLoader;
import app.search.SearchHost;

import app.network.NetworkState;

import org.json.JSONObject;

import app.adapters.EmptyMessageProvider;
import app.listeners.UserSelectionListener;

import com.soltator.restmanager.vivinomodels.UserBackend;

import launchers.WineDetailsLauncher;

import soltator.web.app.R;

public class FindFriendsActivity extends BaseFragmentActivity implements SearchHost.Callback, ResultsLoader.Callback, UserSelectionListener
{
    public static final int            defaultCode = 0;
    /**
     * Found in onCreate by R.id.find_friends; the forwarding methods and the menu listeners
     * dereference it without a null check.
     */
    public              FindFriendsFragment friendsFragment;

    /**
     * Set only in onCreateOptionsMenu, which is why getSearchQuery and clearSearch check it for
     * null.
     */
    public SearchView searchView;
    public QueryDebouncer queryDebouncer;
    public MenuItem  searchMenuItem;


	@Override
    public void onTokenValidated(JSONObject response, boolean isValid)
    {
        // Passes the validation result straight to the fragment.
        friendsFragment.loadResults(response, isValid);
    }

	@Override
    public String getSearchQuery()
    {
        // Returns an empty string rather than null when there is no view yet or no text.
        if (searchView != null && !TextUtils.isEmpty(searchView.getQuery()))
            return searchView.getQuery().toString();
        else
            return "";
    }

	@Override
    public void clearSearch()
    {
        if (searchView != null)
            searchView.setQuery("", true);
    }

	@Override
    public String getEmptyMessage()
    {
        EmptyMessageProvider.EmptyMessage emptyMessage = friendsFragment.emptyMessage;
        // Returns an empty string when the fragment has no empty message; otherwise the message's
        // string resource.
        return emptyMessage != null ? getString(emptyMessage.messageRes) : "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled by both the activity and the fragment.
        friendsFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_friends);

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        }

        friendsFragment = (FindFriendsFragment) getSupportFragmentManager().findFragmentById(R.id.find_friends);
        // Every text change from the search view is routed through this debouncer.
        queryDebouncer = new QueryDebouncer(600L, new QueryCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        getMenuInflater().inflate(R.menu.new_find_friends, menu);
        // Get the SearchView and set the searchable configuration
        searchMenuItem = menu.findItem(R.id.action_search);
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener()
        {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item)
            {
                // Expanding the search shows the fragment's filter bar only if it was gone.
                if (friendsFragment.filterBar.getVisibility() == View.GONE)
                    AnimationUtils.showView(friendsFragment.filterBar);

                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item)
            {

                // On collapse while offline, the filter bar is hidden and the state view shown;
                // then, with no empty message the list helper is reset with empty and loading
                // views shown, otherwise the current query is searched again.
                if (!NetworkState.isOnline())
                {
                    if (friendsFragment.filterBar.getVisibility() == View.VISIBLE)
                        AnimationUtils.hideView(friendsFragment.filterBar);
                    friendsFragment.listHelper.stateView.show();
                }

                if (friendsFragment.emptyMessage == null)
                {
                    friendsFragment.listHelper.emptyView.show();
                    friendsFragment.listHelper.loadingView.show();
                    friendsFragment.listHelper.reset();
                }
                else
                    friendsFragment.search(searchView.getQuery().toString());

                return true;
            }
        });

        searchView = (SearchView) searchMenuItem.getActionView();
        // The text colour and close icon are set by finding the SearchView's inner views by id.
        SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(com.facebook.R.id.search_src_text);
        searchAutoComplete.setTextColor(getResources().getColor(R.color.glass_bright_247));

        searchView.setQueryHint(getString(R.string.search_friends));
        searchView.setIconifiedByDefault(false);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.clearFocus();
        ImageView closeButton = (ImageView) searchView.findViewById(com.facebook.R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_close_gray_24dp);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextChange(String s)
            {
                // Each change is submitted with a flag telling whether the fragment has an empty
                // message; returning false keeps the SearchView's default handling.
                queryDebouncer.submit(s, friendsFragment.emptyMessage != null);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s)
            {
                // Submitting is consumed here and triggers nothing beyond what the debouncer
                // already received.
                return true;
            }
        });

        return true;
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (android.R.id.home == item.getItemId())
		{
            supportFinishAfterTransition();
			return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFriendSelected(UserBackend user)
    {
        // Uses the UserBackend id directly, without converting to UsersFbFriends first.
        WineDetailsLauncher.launch(this, user.getId());
    }

    @Override
    public void onInvitesSent()
    {
    }
}
