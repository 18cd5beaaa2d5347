/*
 * Hosts a ChipFilterFragment with three options inside a bare FragmentActivity. The fragment's
 * view is laid out at 1080 by 1920 pixels so that the grid binds its option rows. Clicking the
 * second option adds a single chip for White. Loading a new option list through ChipLoader then
 * leaves no chip in the group and an empty selection in the adapter.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.market.ChipFilterFragment;

@RunWith(RobolectricTestRunner.class)
public class ChipFilterTest {

    @Test
    public void chosenOptionsStandAsChipsAndReloadingClearsThem() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChipFilterFragment fragment = new ChipFilterFragment();
        Bundle args = new Bundle();
        args.putStringArray("options", new String[] {"Red", "White", "Rosé"});
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        // Without an explicit measure and layout the RecyclerView creates no child views, and the
        // count of three would not hold.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The grid is taken as the root's second child, so index 1 depends on the order of the
        // fragment's layout.
        RecyclerView grid = (RecyclerView) ((android.view.ViewGroup) root).getChildAt(1);
        assertEquals(3, grid.getChildCount());

        // Child 1 is the White option, so exactly one chip with that text is expected.
        grid.getChildAt(1).performClick();
        assertEquals(1, fragment.chipGroup.getChildCount());
        assertEquals("White", ((Chip) fragment.chipGroup.getChildAt(0)).getText().toString());

        // New options: the choice is cleared and no chosen chip stays.
        new ChipFilterFragment.ChipLoader(fragment).load(Arrays.asList("Sparkling", "Dessert"));
        // The looper is idled so that any main-thread work queued by load runs before the chip
        // count and the selection are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, fragment.chipGroup.getChildCount());
        assertEquals(0, fragment.listBand.chipAdapter.selected.size());
    }
}
