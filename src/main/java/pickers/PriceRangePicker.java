/*
 * Binds a two-thumb price slider and a line of text that shows the picked range, and answers the
 * picked ends and the currency as a PriceRangeOption. bind sets the bounds and the thumbs, then
 * rewrites the text whenever a thumb moves.
 */
package pickers;

import android.view.View;
import android.widget.TextView;

import com.soltator.restmanager.vivinomodels.PriceRange;

import java.util.Currency;

import io.apptik.widget.MultiSlider;
import pricerange.PriceRangeRepository;
import questionnaire.PriceRangeOption;
import soltator.web.app.R;

/**
 * Two thumbs over a price range, with the picked range written above them. Without a range of its
 * own it takes the market's saved one, else 0 to 100 dollars.
 */
public class PriceRangePicker implements PriceRangeOption {
    public final View view;
    public final MultiSlider slider;
    public final TextView text;
    public PriceRange range;

    public PriceRangePicker(View view, PriceRange range) {
        this.view = view;
        this.range = range;
        slider = view.findViewById(R.id.price_range_seek_bar);
        text = view.findViewById(R.id.price_range_text);
    }

    /**
     * A given range replaces the held one; with neither, the saved range is used. Missing bounds
     * fall back to 0 and 100 and missing defaults to those bounds, so with no range at all the
     * thumbs sit at 0 and 100.
     */
    public void bind(PriceRange priceRange) {
        if (priceRange != null) {
            range = priceRange;
        }
        if (range == null) {
            range = PriceRangeRepository.getPriceRange();
        }
        int min = range != null && range.price_range != null ? (int) range.price_range.minimum : 0;
        int max = range != null && range.price_range != null ? (int) range.price_range.maximum : 100;
        slider.setMin(min, true, true);
        slider.setMax(max, true, true);
        // Thumb 0 is the low end and thumb 1 the high end; getStart and getEnd read them in that
        // order.
        slider.getThumb(0).setValue(range != null && range.defaults != null ? (int) range.defaults.minimum : min);
        slider.getThumb(1).setValue(range != null && range.defaults != null ? (int) range.defaults.maximum : max);
        slider.setOnThumbValueChangeListener((multiSlider, thumb, thumbIndex, value) -> showRange());
        showRange();
    }

    private void showRange() {
        // The symbol is joined straight to each number, so in a US locale with thumbs at 10 and 40
        // in US dollars the values shown are "$10" and "$40".
        String symbol = getCurrency().getSymbol();
        text.setText(view.getContext().getString(R.string.i_usually_spend_x_to_y_per_bottle, symbol + getStart(), symbol + getEnd()));
    }

    @Override
    public int getStart() {
        return slider.getThumb(0).getValue();
    }

    @Override
    public int getEnd() {
        return slider.getThumb(1).getValue();
    }

    @Override
    public Currency getCurrency() {
        // Falls back to USD when no range or currency is held; a code Currency does not know makes
        // getInstance throw IllegalArgumentException.
        return Currency.getInstance(range != null && range.currency != null ? range.currency : "USD");
    }
}
