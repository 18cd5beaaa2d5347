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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import api.ApiClient;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class ClubJoinTest {

    @Rule
    public ServerRule rule = new ServerRule();

    static IxdaTixOptions option(int position, int bottles) {
        IxdaTixOptions option = new IxdaTixOptions();
        option.position = position;
        option.bottleCount = bottles;
        return option;
    }

    @Test
    public void previewTakesTheChosenTierToTheOrderSummary() throws Exception {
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

        // the summary loads the club and the user's payment method from the server
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").a());
        new SessionManager().startSession();
        rule.server.table("payments").add(com.google.gson.JsonParser.parseString("{\"payment_id\": 80, \"user_id\": 1}"));
        IxdaTixOrderSummaryActivity summary = Robolectric.buildActivity(IxdaTixOrderSummaryActivity.class, next).setup().get();
        ServerRule.waitFor(() -> summary.ixdaTixPayment != null && ((TextView) summary.findViewById(R.id.title)).getText().length() > 0);
        assertEquals("Explorer Club", ((TextView) summary.findViewById(R.id.title)).getText().toString());
        assertEquals("4 bottles per box", ((TextView) summary.findViewById(R.id.option_text)).getText().toString());
        assertEquals(80L, summary.ixdaTixPayment.paymentId);

        // without a club the preview closes
        assertTrue(Robolectric.buildActivity(IxdaTixPreviewActivity.class).setup().get().isFinishing());
    }
}
