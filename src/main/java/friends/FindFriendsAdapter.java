package friends;

import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.List;

import search.FriendResults;

/**
 * The users a friend search found, as entries of the list adapter that shows them.
 */
public class FindFriendsAdapter {
    public final FragmentActivity activity;
    public final BaseAdapter listAdapter;
    public List<ResultEntry> entries;

    public FindFriendsAdapter(FragmentActivity activity, BaseAdapter listAdapter) {
        this.activity = activity;
        this.listAdapter = listAdapter;
    }

    /** One user found; ActionHandler reads it as a search result entry. */
    public static class ResultEntry extends FriendResults.ResultEntry {
        public ResultEntry(UserBackend user) {
            super(user);
        }
    }
}
