package app.market;

/** The price tiers of a wine club; the listener hears which was picked. */
public final class PriceTierSelector {

    public interface OnTierSelectedListener {
        void onPriceTierSelected(int newPriceTierIndex);
    }
}
