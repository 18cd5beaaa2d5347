package friends;

import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.List;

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

    /** One user found, with the signed-in user's relationship to them. */
    public static class ResultEntry {
        public final UserBackend user;

        public ResultEntry(UserBackend user) {
            this.user = user;
        }

        public Long getId() {
            return user.getId();
        }

        public UserVisibility getPrivacy() {
            return user.getVisibility();
        }

        public UserRelationship getRelationship() {
            return user.relationship;
        }
    }
}
