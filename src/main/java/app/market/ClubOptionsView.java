package app.market;

/** A wine club's options; the listener hears which price tier was picked. */
public final class ClubOptionsView {

    public interface Listener {
        void onPriceTierSelected(int newPriceTierIndex);
    }
}
