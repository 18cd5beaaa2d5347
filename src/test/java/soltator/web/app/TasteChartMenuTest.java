/*
 * Robolectric test of the taste chart's menu: it opens the edit screen with one value of the
 * user's own and two average values, then reads the chart text while switching between the two
 * sets and deleting the input. pick taps the menu view before reading the menu from the activity's
 * controller, and asserts the item is visible before firing it, so a hidden item fails the test
 * instead of acting.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import com.soltator.activities.TasteEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TasteChartMenuTest {

    /**
     * Reads the chart's plain text; as the asserts show, values are joined by two spaces, so {2f,
     * 3f} reads "2.0  3.0".
     */
    static String chart(TasteEditActivity activity) {
        return ((TextView) activity.findViewById(R.id.taste_chart)).getText().toString();
    }

    /** Picks a menu item of the chart's menu as a tap would. */
    static void pick(TasteEditActivity activity, int itemId) {
        activity.findViewById(R.id.taste_menu).performClick();
        Menu menu = activity.controller.menu.getMenu();
        assertTrue(menu.findItem(itemId).isVisible());
        menu.performIdentifierAction(itemId, 0);
    }

    @Test
    public void switchesToAverageAndDeletesInput() {
        // One own value and two average values, so each mode gives a chart text the other cannot.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TasteEditActivity.class)
                .putExtra("ARG_MY_TASTE", new float[]{4f})
                .putExtra("ARG_AVERAGE_TASTE", new float[]{2f, 3f});
        TasteEditActivity activity = Robolectric.buildActivity(TasteEditActivity.class, intent).setup().get();
        assertEquals("4.0", chart(activity));

        pick(activity, R.id.show_average);
        assertEquals("2.0  3.0", chart(activity));
        // Besides the text, the view state records that the average and not the user's input is on
        // show.
        assertFalse(activity.viewState.displayState.showMine);
        pick(activity, R.id.show_my_input);
        assertEquals("4.0", chart(activity));

        // Deleting the input falls back to the average and leaves no input to show.
        pick(activity, R.id.delete);
        assertEquals("2.0  3.0", chart(activity));
        assertTrue(activity.viewState.structure.isEmpty());
    }
}
