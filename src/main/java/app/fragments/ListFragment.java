package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import friends.FindFriendsAdapter;

import java.util.List;

import soltator.web.app.R;

/**
 * A list of users found by a friend search, with a button following them all; once tapped, the
 * button gives way to the following label.
 */
public class ListFragment extends Fragment {
    /** The request code of the screens the list starts for a result. */
    public static final int REQUEST_CODE = 1000;

    public List<FindFriendsAdapter.ResultEntry> searchResults;
    public View followAllButton;
    public View followingView;
    public SearchFragment searchFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friends_list, container, false);
        followAllButton = view.findViewById(R.id.follow_all);
        followingView = view.findViewById(R.id.following_all);
        return view;
    }

    /** Shows the search results again. */
    public void reload() {
        if (searchFragment != null) {
            searchFragment.adapter.listAdapter.notifyDataSetChanged();
        }
    }

    /** The search whose results the list shows. */
    public static class SearchFragment {
        public final FindFriendsAdapter adapter;

        public SearchFragment(FindFriendsAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
