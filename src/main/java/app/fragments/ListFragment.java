package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import api.ApiClient;
import app.adapters.ProfileAdapterGroup;
import app.adapters.UserModelItem;
import app.userlist.UserAdapter;
import com.facebook.AccessToken;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.retrofit.SoltatorGoRestInterface;
import friends.FindFriendsAdapter;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

/**
 * A list of users found by a friend search, with a button following them all; once tapped, the
 * button gives way to the following label.
 */
public class ListFragment extends Fragment {
    public List<FindFriendsAdapter.ResultEntry> searchResults;
    public View followAllButton;
    public View followingView;
    public SearchFragment searchFragment;
    /** The paged user list's sections, made with the view. */
    public ProfileAdapterGroup adapterGroup;
    /** Whether the list shows the find-friends banner until friends arrive. */
    public boolean showBanner = true;
    /** The Facebook token the friends were asked with. */
    public AccessToken accessToken;
    public SoltatorGoRestInterface apiService;
    public dl.q_2 twitterSession;
    /** The same sections, as the paging code names them. */
    public ProfileAdapterGroup adapter;
    public View listView;
    /** The page being loaded and the offset of the next page (20 users a page). */
    public int page;
    public int offset;
    /** Set once a page comes back empty: there is nothing more to load. */
    public boolean fullyScrolled;
    public final LoadingTracker loadingTracker = new LoadingTracker();
    public final PagingHelper pagingHelper = new PagingHelper();
    /** The address of the page being loaded; null when none is. */
    public Object currentRequest;
    /** The address of the next page of users; empty at the list's end. */
    public String nextPageLink;
    /** Told when the list is scrolled to its end and no page follows. */
    public final EndOfListHandler endOfListHandler = () -> {
        fullyScrolled = true;
        updateEmptyView(this);
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friends_list, container, false);
        followAllButton = view.findViewById(R.id.follow_all);
        followingView = view.findViewById(R.id.following_all);
        apiService = ApiClient.getInstance().getService();
        adapterGroup = new ProfileAdapterGroup(requireActivity(), this);
        adapter = adapterGroup;
        listView = view.findViewById(R.id.friends_list);
        return view;
    }

    public boolean shouldShowBanner() {
        return showBanner;
    }

    public void setTwitterSession(dl.q_2 session) {
        twitterSession = session;
    }

    /** A social network was connected: its friends are listed again. */
    public void onConnected() {
        reload();
    }

    public static void hideLoading(ListFragment fragment) {
        if (fragment.adapterGroup != null) {
            fragment.adapterGroup.setLoadingVisible(false);
        }
    }

    /** Lists the users, replacing the current rows or appended to them, and hides loading and empty. */
    public static void showUsers(ListFragment fragment, List<? extends User> users, boolean replace) {
        hideLoading(fragment);
        if (fragment.adapterGroup == null) {
            return;
        }
        List<UserAdapter.ResultEntry> entries = new ArrayList<>();
        for (User user : users) {
            entries.add(new UserModelItem(fragment.adapterGroup, user));
        }
        fragment.adapterGroup.setEmptyVisible(false);
        fragment.adapterGroup.setUsers(entries, replace);
    }

    /** Nothing to list: loading gives way to the empty row. */
    public static void showEmptyState(ListFragment fragment) {
        hideLoading(fragment);
        if (fragment.adapterGroup != null) {
            fragment.adapterGroup.setEmptyVisible(true);
        }
    }

    /** Shows the search results again. */
    public void reload() {
        if (searchFragment != null) {
            searchFragment.adapter.listAdapter.notifyDataSetChanged();
        }
    }

    /** Paging starts over: no users, from the first page. */
    public static void resetItems(ListFragment fragment) {
        fragment.offset = 0;
        fragment.fullyScrolled = false;
        if (fragment.adapter != null) {
            fragment.adapter.clearUsers();
        }
    }

    /** The empty row shows once paging ended with no users listed. */
    public static void updateEmptyView(ListFragment fragment) {
        if (fragment.adapter != null) {
            fragment.adapter.setEmptyVisible(fragment.fullyScrolled && fragment.adapter.userAdapter.items.isEmpty());
        }
    }

    /** Whether a page is being loaded. */
    public static class LoadingTracker {
        public boolean loading;

        public void stop() {
            loading = false;
        }
    }

    /** Brings paging back to the first page. */
    public class PagingHelper {
        public void reset() {
            page = 0;
            fullyScrolled = false;
        }
    }

    /** Receives the pages of users of a list. */
    public static class PagingCallback {
        public final ListFragment outer;
        public final ListFragment listFragment;

        public PagingCallback(ListFragment listFragment) {
            this.outer = listFragment;
            this.listFragment = listFragment;
        }
    }

    /** The search whose results the list shows. */
    public static class SearchFragment {
        public final FindFriendsAdapter adapter;

        public SearchFragment(FindFriendsAdapter adapter) {
            this.adapter = adapter;
        }
    }

    public String getNextPageLink() {
        return nextPageLink;
    }

    /**
     * Marks the page at the link as being loaded. No link-paged users endpoint exists in this
     * build, so nothing fetches it yet.
     */
    public void loadPage(String link) {
        currentRequest = link;
    }

    public interface EndOfListHandler {
        void onEndReached();
    }
}
