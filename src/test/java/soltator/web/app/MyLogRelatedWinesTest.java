/*
 * Stores vintages 1000 and 1001 of wine 100 and four UserVintage entries: three for user 1 and one
 * for user 2. It sets the stored userId to 1, then opens MyLogRelatedWines twice: by vintage,
 * expecting user 1's two entries of vintage 1000, newest first; and by wine, expecting all three
 * of user 1's entries.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soltator.MyApplication;
import com.soltator.activities.MyLogRelatedWines;
import com.soltator.activities.SensorHostActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import app.navigation.MarketSection;
import database.DaoProvider;

@RunWith(RobolectricTestRunner.class)
public class MyLogRelatedWinesTest {

    /**
     * time is milliseconds since the epoch; the created dates order the list.
     */
    private UserVintage entry(long userId, long vintageId, long time) {
        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(userId);
        userVintage.setVintage_id(vintageId);
        userVintage.setCreated_at(new Date(time));
        DaoProvider.getUserVintageDao().insert(userVintage);
        return userVintage;
    }

    @Test
    public void theUsersEntriesOfTheVintageOrItsWineOpenFromTheList() {
        ((MyApplication) RuntimeEnvironment.getApplication()).getPreferences().edit().putLong("userId", 1L).commit();
        for (long id : new long[] {1000L, 1001L}) {
            Vintage vintage = new Vintage();
            vintage.setId(id);
            vintage.setWine_id(100L);
            vintage.setName("Hillside " + id);
            DaoProvider.getVintageDao().insertOrReplace(vintage);
        }
        UserVintage older = entry(1L, 1000L, 1000L);
        UserVintage newer = entry(1L, 1000L, 2000L);
        entry(1L, 1001L, 3000L);
        // User 2's entry of the same vintage must be left out of both lists.
        entry(2L, 1000L, 4000L);

        // As the "in your log" band of the vintage page opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLogRelatedWines.class)
                .putExtra("title", "Hillside 2018")
                .putExtra("arg_vintage_detail_type", SensorHostActivity.VintageDetailType.TYPE_LOG_OTHER_USER_VINTAGES)
                .putExtra("VINTAGE_ID", 1000L);
        MyLogRelatedWines list = Robolectric.buildActivity(MyLogRelatedWines.class, intent).setup().get();
        assertEquals("Hillside 2018", list.getTitle().toString());
        assertEquals(2, list.entriesView.getChildCount());
        // The entry created at 2000 comes before the one at 1000.
        assertEquals(newer.getLocal_id(), list.entries.get(0).getLocal_id());

        // Row 1 is the older entry, so its local id is the one passed on.
        list.entriesView.getChildAt(1).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals("com.soltator.activities.VintageDetailsActivity", opened.getComponent().getClassName());
        assertEquals((long) older.getLocal_id(), opened.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
        assertEquals(MarketSection.MYLOG, opened.getSerializableExtra("section"));

        // Of the wine: every vintage of it that the user has.
        MyLogRelatedWines ofWine = Robolectric.buildActivity(MyLogRelatedWines.class, new Intent(intent)
                .putExtra("arg_vintage_detail_type", SensorHostActivity.VintageDetailType.TYPE_LOG_WISHLIST_OTHER)
                .putExtra("wine_id", 100L)).setup().get();
        // Two entries of 1000 and one of 1001 make 3; user 2's entry is not counted.
        assertEquals(3, ofWine.entriesView.getChildCount());
    }
}
