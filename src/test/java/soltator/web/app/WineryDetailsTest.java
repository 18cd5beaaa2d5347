/*
 * Follows the path from a vintage page to its winery. The test taps the winery link in the first
 * wine info row, checks the winery id in the started intent, then opens that winery page and
 * checks the first and last rows of its wine list. Both pages load from the server that ServerRule
 * runs, so each step polls until views exist.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.activities.WineryDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WineryDetailsTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void winePageOpensItsWineryWithTheWineriesWines() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", 1000L);
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, intent).setup().get();
        RecyclerView wineInfo = page.findViewById(R.id.wine_info);
        // The wine info list gets its adapter and rows only after loading finishes, so both
        // conditions are polled.
        ServerRule.waitFor(() -> wineInfo.getAdapter() != null && wineInfo.getChildCount() > 0);

        wineInfo.getChildAt(0).findViewById(R.id.more_about_winery).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        // Vintage 1000 belongs to winery 10 in the server's data. The default 0 makes a missing
        // extra fail the check.
        assertEquals(10L, next.getLongExtra("winery_id", 0));
        WineryDetailsActivity winery = Robolectric.buildActivity(WineryDetailsActivity.class, next).setup().get();
        ServerRule.waitFor(() -> winery.winesList.getChildCount() > 0);
        assertEquals("Hillside Cabernet Sauvignon 2018", ((TextView) winery.winesList.getChildAt(0)).getText().toString());
        // Only the prefix of the last row is checked, so the row's text can carry more after the
        // wine name.
        assertTrue(((TextView) winery.winesList.getChildAt(winery.winesList.getChildCount() - 1)).getText().toString().startsWith("Hillside Chardonnay"));
    }
}
