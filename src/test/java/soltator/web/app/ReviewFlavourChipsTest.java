package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.chip.ChipGroup;
import com.soltator.MyApplication;
import com.soltator.activities.DecimalReviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiClient;
import soltator.web.server.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ReviewFlavourChipsTest {
    RestServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = new RestServer();
        ApiClient.baseUrl = server.start();
        ApiClient.reset();
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").a());
        app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).getPreferences().edit().putLong("userId", 1L).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pickedFlavourChipIsKeptAndAFixedReviewKeepsItsChoice() {
        Intent intent = new Intent(app, DecimalReviewActivity.class).putExtra("VINTAGE_ID", 1002L);
        DecimalReviewActivity activity = Robolectric.buildActivity(DecimalReviewActivity.class, intent).setup().get();
        ChipGroup sticky = activity.findViewById(R.id.sticky_chips);
        ChipGroup header = activity.findViewById(R.id.header_chips);

        sticky.findViewById(R.id.chip_flavours).performClick();
        assertEquals(R.id.chip_flavours, sticky.getCheckedChipId());
        assertEquals(R.id.chip_flavours, header.getCheckedChipId());

        // A review that may not be changed keeps the header's choice.
        activity.fragment.editable = false;
        sticky.findViewById(R.id.chip_mention).performClick();
        assertEquals(R.id.chip_flavours, sticky.getCheckedChipId());
        assertEquals(R.id.chip_flavours, header.getCheckedChipId());
    }

    @Test
    public void mentionChipOpensTheMentionPanelAndTypesAnAt() {
        Intent intent = new Intent(app, DecimalReviewActivity.class).putExtra("VINTAGE_ID", 1002L);
        DecimalReviewActivity activity = Robolectric.buildActivity(DecimalReviewActivity.class, intent).setup().get();
        ChipGroup sticky = activity.findViewById(R.id.sticky_chips);
        EditText notes = activity.findViewById(R.id.notes);

        sticky.findViewById(R.id.chip_mention).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("@", notes.getText().toString());
        assertEquals(R.id.chip_mention, ((ChipGroup) activity.findViewById(R.id.header_chips)).getCheckedChipId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mention_list).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mention_hint).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rating_panel).getVisibility());
        assertEquals(R.id.state_collapsed, ((MotionLayout) activity.findViewById(R.id.review_motion_layout)).getEndState());

        // Leaving the chip hides the mention panel; checking it again types no second '@'.
        sticky.findViewById(R.id.chip_flavours).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.mention_list).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flavor_chips).getVisibility());
        sticky.findViewById(R.id.chip_mention).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("@", notes.getText().toString());
    }
}
