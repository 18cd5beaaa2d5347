/*
 * Wires the buy buttons of recommended vintages: each button gets a click listener that carries
 * the adapter, that vintage's highlight and action number 5.
 */
package winepage;

import android.app.Activity;
import android.view.View;

import com.soltator.restmanager.vivinomodels.WineHighlightBackend;

import app.ui.actions.ActionClickListener;

/**
 * The wine page's other recommended vintages; buying one opens the quantity picker.
 */
public class RecommendedVintagesSection {
    public final Activity activity;

    public RecommendedVintagesSection(Activity activity) {
        this.activity = activity;
    }

    public static class VintageAdapter {
        public final RecommendedVintagesSection outer;

        public VintageAdapter(RecommendedVintagesSection outer) {
            this.outer = outer;
        }

        public void bind(View buy, WineHighlightBackend highlight) {
            // A new listener is set on every bind, so a recycled view's button carries the
            // highlight it was last bound to.
            buy.setOnClickListener(new ActionClickListener(this, highlight, 5));
        }
    }
}
