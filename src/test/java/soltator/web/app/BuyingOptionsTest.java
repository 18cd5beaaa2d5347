package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.activities.QuantityPickerBottomSheetActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuyingOptionsTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void vintagesWithPricesAreOfferedAndOpenTheAddToCartSheet() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyingOptionsActivity.class).putExtra("wine_id", 100L);
        BuyingOptionsActivity activity = Robolectric.buildActivity(BuyingOptionsActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        RecyclerView list = activity.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Of wine 100's vintages only 2018 has a price.
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("2018", ((TextView) row.findViewById(R.id.vintage_year)).getText().toString());
        assertEquals("USD 42.00", ((TextView) row.findViewById(R.id.vintage_price)).getText().toString());

        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuantityPickerBottomSheetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1000L, next.getLongExtra("vintage_id", 0));
    }
}
