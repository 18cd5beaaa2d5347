package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.restmanager.jsonModels.MixedCase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MixedCaseBannerTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void wineOfAMixedCaseShowsTheCaseAndOpensIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", 1000L);
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, intent).setup().get();
        TextView banner = page.findViewById(R.id.mixed_case_banner);
        ServerRule.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("Part of a mixed case: 6 bottles from 2 wines", banner.getText().toString());

        banner.performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(MixedCaseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(50L, ((MixedCase) started.getSerializableExtra("mixed_case")).merchantId);
    }
}
