/*
 * Checks the mixed case banner of a wine page and the case page it opens. openCase() opens vintage
 * 1000's page, waits for the banner to appear, checks its text, taps it, and builds
 * MixedCaseActivity from the intent it started, which carries a Serializable MixedCase. The tests
 * then read the fragments of the case page's MixedCasePagerAdapter: one checks the wine pages,
 * opening a wine and the payment choice, the other waits for the second page's highlight, which
 * appears once its vintage is stored.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.restmanager.jsonModels.MixedCase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.merchandising.MixedCasePagerAdapter;
import database.DaoProvider;
import payment.PaymentMethod;

@RunWith(RobolectricTestRunner.class)
public class MixedCaseBannerTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** The wine page's mixed case banner opens the case's page. */
    static MixedCaseActivity openCase() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", 1000L);
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, intent).setup().get();
        TextView banner = page.findViewById(R.id.mixed_case_banner);
        // The banner is hidden until the case data arrives, so the test waits for it to become
        // visible.
        ServerRule.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("Part of a mixed case: 6 bottles from 2 wines", banner.getText().toString());

        banner.performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(MixedCaseActivity.class.getName(), started.getComponent().getClassName());
        // The case travels as a Serializable extra; its merchant is 50, the shop that sells the
        // case.
        assertEquals(50L, ((MixedCase) started.getSerializableExtra("mixed_case")).merchantId);
        // The case page is built from the very intent the banner started.
        return Robolectric.buildActivity(MixedCaseActivity.class, started).setup().get();
    }

    @Test
    public void wineOfAMixedCaseShowsTheCaseAndOpensIt() throws Exception {
        // The case's page: one page per wine with its bottle count; a page opens its wine, and the card row is picked.
        MixedCaseActivity casePage = openCase();
        ViewPager pages = casePage.findViewById(R.id.contents);
        // The banner's 2 wines give 2 pages.
        assertEquals(2, pages.getAdapter().getCount());
        View first = ((MixedCasePagerAdapter) pages.getAdapter()).fragments.get(0).getView();
        // The wine name and its bottle count of 3 are joined by a middle dot.
        assertEquals("Hillside Cabernet Sauvignon 2018 \u00b7 3", ((TextView) first.findViewById(R.id.name)).getText().toString());
        first.performClick();
        Intent wine = shadowOf(casePage).getNextStartedActivity();
        assertEquals(1000L, wine.getLongExtra("VINTAGE_ID", 0));
        // The case's shop sells it: its price is highlighted there.
        assertTrue(wine.getBooleanExtra("highlight_price", false));
        casePage.findViewById(R.id.credit_card).performClick();
        // A tap on the card row sets the activity's paymentMethod field directly.
        assertEquals(PaymentMethod.CREDIT_CARD, casePage.paymentMethod);
    }

    /** Under the bottle, the page shows its wine's first display item, once the wine is stored. */
    @Test
    public void casePageShowsItsWinesFirstItem() throws Exception {
        MixedCaseActivity casePage = openCase();
        View second = ((MixedCasePagerAdapter) ((ViewPager) casePage.findViewById(R.id.contents)).getAdapter()).fragments.get(1).getView();
        TextView title = second.findViewById(R.id.highlight_title);
        // The highlight appears only after vintage 1002 is stored, so the test waits for it.
        ServerRule.waitFor(() -> title.getVisibility() == View.VISIBLE);
        assertEquals("Hillside Chardonnay 2020", title.getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.highlight).getVisibility());
        assertEquals("Hillside Chardonnay 2020", DaoProvider.vintageDao().load(1002L).getName());
    }
}
