/*
 * Fills the friends list of a ListFragment from a list reply. A successful, non-empty reply is
 * converted user by user with UserConverter and appended to the FriendsAdapter held by the header
 * adapter. The header is then refreshed, and the banner is hidden when the fragment asks for that.
 * The loading indicator is hidden after every reply or failure, unless the activity is gone or
 * finishing, in which case nothing is touched.
 */
package app.fragments;

import app.adapters.FriendsAdapter;
import app.adapters.ProfileAdapterGroup;
import app.navigation.UserConverter;
import app.userlist.HeaderAdapter;
import com.soltator.restmanager.vivinomodels.UserBackend;
import java.util.ArrayList;
import java.util.List;

/**
 * Callback for the response for a list of friends
 */
public class FriendsListCallback implements retrofit2.Callback<List<UserBackend>> {
    public final ListFragment fragment;

    public FriendsListCallback(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<List<UserBackend>> call, retrofit2.Response<List<UserBackend>> response) {
        // Replies that arrive after the activity is gone or finishing are dropped, so no views are
        // touched.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        List<UserBackend> friends = response.body();
        if (response.isSuccessful() && friends != null && !friends.isEmpty()) {
            List temp = new ArrayList<>(friends.size());
            for (UserBackend friend : friends) {
                temp.add(UserConverter.convert(friend));
            }
            ProfileAdapterGroup adapterGroup = fragment.adapterGroup;
            HeaderAdapter headerAdapter = adapterGroup.headerAdapter;
            FriendsAdapter friendsAdapter = headerAdapter.friendsAdapter;
            // The users are appended, so entries already in the adapter stay and each successful
            // reply adds to the list.
            friendsAdapter.users.addAll(temp);
            friendsAdapter.notifyDataSetChanged();
            // The header is refreshed after the adapter so it reflects the new user list.
            adapterGroup.headerAdapter.updateHeader();

            if (fragment.shouldShowBanner()) {
                //hide banner
                fragment.adapterGroup.setBannerVisible(false);
            }
        }
        // This also runs for unsuccessful, null or empty replies, so loading always ends.
        ListFragment.hideLoading(fragment);
    }

    @Override
    public void onFailure(retrofit2.Call<List<UserBackend>> call, Throwable t) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        ListFragment.hideLoading(fragment);
    }
}
