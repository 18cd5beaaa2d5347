package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltator.marketsection.activities.SignalPriceRangeSelectorActivity;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import pricerange.PriceRangeRepository;

@RunWith(RobolectricTestRunner.class)
public class SignalPriceRangeTest {

    static Range range(int min, int max) {
        Range range = new Range();
        range.minimum = min;
        range.maximum = max;
        return range;
    }

    @Test
    public void thumbsStartAtTheDefaultsAndTheHeaderFollowsThem() {
        Locale.setDefault(Locale.US);
        PriceRange priceRange = new PriceRange();
        priceRange.currency = "USD";
        priceRange.price_range = range(5, 200);
        priceRange.defaults = range(10, 40);
        PriceRangeRepository.save(priceRange);

        SignalPriceRangeSelectorActivity activity = Robolectric.buildActivity(SignalPriceRangeSelectorActivity.class).setup().get();
        assertEquals("I usually spend $10 to $40 per bottle", activity.headerView.getText().toString());

        activity.priceSlider.getThumb(1).setValue(500);
        assertEquals("I usually spend $10 to $200 per bottle", activity.headerView.getText().toString());

        activity.findViewById(R.id.done).performClick();
        assertTrue(activity.isFinishing());
    }
}
