/*
 * Checks how ProfileAdapterGroup fills its user section page by page and places a loading row
 * ahead of the users. users builds BasicUserItem entries for the group from the given ids. The
 * test feeds them through setUsers with the first-page flag on and off, then toggles the loading
 * row and clears.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.soltator.jsonModels.BasicUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.adapters.BasicUserItem;
import app.adapters.ProfileAdapterGroup;
import app.userlist.UserAdapter;

@RunWith(RobolectricTestRunner.class)
public class UserListSectionsTest {

    /**
     * Each id becomes a BasicUser with alias "user" plus the id, wrapped in an item built with the
     * group it will be added to.
     */
    private static List<UserAdapter.ResultEntry> users(ProfileAdapterGroup group, long... ids) {
        List<UserAdapter.ResultEntry> list = new ArrayList<>();
        for (long id : ids) {
            BasicUser user = new BasicUser();
            user.id = id;
            user.alias = "user" + id;
            list.add(new BasicUserItem(group, user));
        }
        return list;
    }

    @Test
    public void firstPageReplacesLaterPagesAppendAndSectionsToggle() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A bare FragmentActivity serves as context, and the second argument is null.
        ProfileAdapterGroup group = new ProfileAdapterGroup(activity, null);
        assertEquals(0, group.getItemCount());

        group.setUsers(users(group, 1, 2), true);
        // With false the page is appended: 2 users from the first call plus 1 gives 3.
        group.setUsers(users(group, 3), false);
        assertEquals(3, group.getItemCount());

        // With true the page replaces the others: the earlier three are dropped, and only id 4
        // remains at index 0.
        group.setUsers(users(group, 4), true);
        assertEquals(1, group.getItemCount());
        assertEquals(Long.valueOf(4), group.userAdapter.items.get(0).getId());

        // The loading row comes before the users.
        group.setLoadingVisible(true);
        assertEquals(2, group.getItemCount());
        // Row 0's view type maps back to the loading adapter, so the loading row comes first.
        assertEquals(group.loadingAdapter, group.getAdapter(group.getItemViewType(0)));
        group.setLoadingVisible(false);
        // Loading is hidden before clearing, so the final count of 0 includes neither the users
        // nor the loading row.
        group.clearUsers();
        assertEquals(0, group.getItemCount());
    }
}
