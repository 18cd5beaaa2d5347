/*
 * Checks the ranking screen for a style. It lists only users ranked in that style, best rank
 * first, then one explanatory row, and opens a profile when a user row is tapped. The data is
 * inserted straight into the local database, so no server is involved.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.soltator.activities.WineStyleRankActivity;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import database.DaoProvider;

@RunWith(RobolectricTestRunner.class)
public class WineStyleRankTest {

    /**
     * insertOrReplace lets a helper call reuse a user id without failing. Each call adds one
     * UserWineStyle row holding the rank.
     */
    private static void ranked(long userId, String alias, long styleId, int rank) {
        User user = new User();
        user.setId(userId);
        user.setAlias(alias);
        DaoProvider.getUserDao().insertOrReplace(user);
        UserWineStyle style = new UserWineStyle();
        style.setUser_id(userId);
        style.setStyle_id(styleId);
        style.setRank(rank);
        DaoProvider.getUserWineStyleDao().insert(style);
    }

    @Test
    public void rankedUsersAreListedBestFirstAndOpenTheirProfile() {
        ranked(21L, "Bruno", 5L, 2);
        ranked(22L, "Carla", 5L, 1);
        // This user is ranked in style 6, so they must not appear in the list for style 5.
        ranked(23L, "Dora", 6L, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineStyleRankActivity.class).putExtra("style_id", 5L);
        WineStyleRankActivity activity = Robolectric.buildActivity(WineStyleRankActivity.class, intent).setup().get();
        ListView list = activity.listView;
        // Two ranked users of the style, then the row explaining the ranking.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("1. Carla", ((android.widget.TextView) list.getAdapter().getView(0, null, list)).getText().toString());

        // Position 1 is the rank-2 user 21, so the started profile intent must carry user id 21.
        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(21L, started.getLongExtra("arg_user_id", 0L));
    }
}
