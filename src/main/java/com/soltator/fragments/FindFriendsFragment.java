/*
 * Searches users by name on the server and shows them in a list, switching among the offline,
 * empty, loading and list views. search trims and remembers the query, then hides everything. It
 * then shows the offline view, clears the list for a blank query, or shows the loading view and
 * sends an asynchronous request. The answer is dropped if the fragment is detached or the query
 * has since changed. showResults replaces the users list the adapter draws from and shows either
 * the empty view or the list. On first creation, intent extras may open the Facebook or Twitter
 * friends screens, and their result only redraws the rows.
 */
package com.soltator.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.soltator.activities.FacebookFriendsActivity;
import com.soltator.activities.TwitterFriendsActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.adapters.EmptyMessageProvider;
import app.adapters.FriendsAdapter2;
import app.listeners.UserSelectionListener;
import app.network.NetworkState;
import soltator.web.app.R;

/**
 * The find-friends list: users whose name matches the host's search, each with its follow
 * button. Offline, the state view shows in place of the results.
 */
public class FindFriendsFragment extends Fragment {
    public View filterBar;
    public ListHelper listHelper;
    /** Set when the last search found nobody. */
    public EmptyMessageProvider.EmptyMessage emptyMessage;
    /**
     * The same list object is handed to the adapter, so it is only changed in place and never
     * reassigned; otherwise the adapter would keep drawing the old list.
     */
    public final ArrayList<UserBackend> users = new ArrayList<>();
    public FriendsAdapter2 adapter;
    public String lastQuery = "";

    /** The list's state, empty and loading views. */
    public static class ListHelper {
        public final StateView stateView;
        public final StateView emptyView;
        public final StateView loadingView;
        public final ListView listView;

        public ListHelper(View root) {
            stateView = new StateView(root.findViewById(R.id.offline_state));
            emptyView = new StateView(root.findViewById(R.id.empty_state));
            loadingView = new StateView(root.findViewById(R.id.loading_state));
            listView = root.findViewById(R.id.friends_list);
        }

        /** Back to the start: no results and no state shown. */
        public void reset() {
            stateView.hide();
            emptyView.hide();
            loadingView.hide();
            listView.setVisibility(View.GONE);
        }
    }

    public static class StateView {
        public final View view;

        public StateView(View view) {
            this.view = view;
        }

        public void show() {
            view.setVisibility(View.VISIBLE);
        }

        public void hide() {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_find_friends, container, false);
        filterBar = root.findViewById(R.id.filter_bar);
        listHelper = new ListHelper(root);
        // Every view starts hidden; the offline view may be shown just below.
        listHelper.reset();
        // The host activity must implement UserSelectionListener, or the cast throws
        // ClassCastException.
        adapter = new FriendsAdapter2((UserSelectionListener) requireActivity(), users);
        listHelper.listView.setAdapter(adapter);
        if (!NetworkState.isOnline()) {
            listHelper.stateView.show();
        }
        // The find-friends card's Facebook and Twitter entries go on to those friends lists.
        if (savedInstanceState == null && requireActivity().getIntent().getBooleanExtra("FacebookSearch", false)) {
            startActivityForResult(new Intent(getContext(), FacebookFriendsActivity.class), 1);
        } else if (savedInstanceState == null && requireActivity().getIntent().getBooleanExtra("TwitterSearch", false)) {
            startActivityForResult(new Intent(getContext(), TwitterFriendsActivity.class), 2);
        }
        return root;
    }

    public void onQueryTextChange(String query) {
        search(query);
    }

    /** Asks the server for users matching the query; a blank query clears the list. */
    public void search(final String query) {
        // Null becomes empty text and surrounding spaces are dropped, so "  anna " is stored as
        // "anna".
        lastQuery = query == null ? "" : query.trim();
        // Everything is hidden first, so no view from the previous search survives into whichever
        // branch follows.
        listHelper.reset();
        if (!NetworkState.isOnline()) {
            listHelper.stateView.show();
            // Offline keeps the old users but leaves the list hidden behind the offline view.
            return;
        }
        if (TextUtils.isEmpty(lastQuery)) {
            emptyMessage = null;
            users.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        listHelper.loadingView.show();
        ApiClient.getInstance().getService().searchUsers(lastQuery).enqueue(new retrofit2.Callback<List<UserBackend>>() {
            @Override
            public void onResponse(retrofit2.Call<List<UserBackend>> call, retrofit2.Response<List<UserBackend>> response) {
                // A late answer to an older query is dropped.
                if (!isAdded() || !query.trim().equals(lastQuery)) {
                    return;
                }
                listHelper.loadingView.hide();
                // An unsuccessful response counts as no users found, so it shows the empty view
                // rather than the offline view.
                showResults(response.isSuccessful() ? response.body() : new ArrayList<>());
            }

            @Override
            public void onFailure(retrofit2.Call<List<UserBackend>> call, Throwable t) {
                // Views are touched only while the fragment is still attached.
                if (isAdded()) {
                    listHelper.loadingView.hide();
                    listHelper.stateView.show();
                }
            }
        });
    }

    public void showResults(List<UserBackend> found) {
        users.clear();
        users.addAll(found);
        adapter.notifyDataSetChanged();
        // The empty message is set together with the empty view and cleared when users are found.
        emptyMessage = found.isEmpty() ? new EmptyMessageProvider.EmptyMessage(R.string.no_friends_found) : null;
        if (found.isEmpty()) {
            listHelper.emptyView.show();
        } else {
            listHelper.listView.setVisibility(View.VISIBLE);
        }
    }

    /** A checked sign-in token: search again with the host's query once it is valid. */
    public void loadResults(JSONObject response, boolean isValid) {
        if (isValid) {
            // Repeats the stored query, so a blank stored query only clears the list.
            search(lastQuery);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The rows are redrawn on return from either friends screen, whatever the result code.
        adapter.notifyDataSetChanged();
    }
}
