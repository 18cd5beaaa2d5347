package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.soltator.checkout.activities.IxdaTixOrderSummaryActivity;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixOptions;
import com.soltator.marketsection.activities.IxdaTixPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ClubJoinTest {

    static IxdaTixOptions option(int position, int bottles) {
        IxdaTixOptions option = new IxdaTixOptions();
        option.position = position;
        option.bottleCount = bottles;
        return option;
    }

    @Test
    public void previewTakesTheChosenTierToTheOrderSummary() {
        IxdaTix club = new IxdaTix();
        club.id = 30;
        club.name = "Explorer Club";
        club.options = new ArrayList<>();
        club.options.add(option(1, 2));
        club.options.add(option(2, 4));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), IxdaTixPreviewActivity.class).putExtra("wine_club", club);
        IxdaTixPreviewActivity preview = Robolectric.buildActivity(IxdaTixPreviewActivity.class, open).setup().get();
        assertEquals("2 bottles per box", preview.binding.tierText.getText().toString());
        // the tier picker's choice
        preview.selectedTierIndex = 1;
        preview.updateSelectedTier();
        assertEquals("4 bottles per box", preview.binding.tierText.getText().toString());

        preview.findViewById(R.id.continue_button).performClick();
        Intent next = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(IxdaTixOrderSummaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(30L, next.getLongExtra("wine_club_id", 0));
        assertEquals(1, next.getIntExtra("selected_wine_club_option_index", 0));

        // without a club the preview closes
        assertTrue(Robolectric.buildActivity(IxdaTixPreviewActivity.class).setup().get().isFinishing());
    }
}
