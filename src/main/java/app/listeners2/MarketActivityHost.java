package app.listeners2;

/**
 * An activity that can blur its content behind an overlay and that hosts market screens. Hosts
 * without a market keep the default, which does nothing.
 */
public interface MarketActivityHost {
    void requestBlur();

    default void notifyMarketChanged() {
    }

    default void playForwardTransition() {
    }
}
