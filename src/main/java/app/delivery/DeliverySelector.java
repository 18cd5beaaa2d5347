package app.delivery;

/** Picks the delivery option; the listener hears when the options changed. */
public final class DeliverySelector {
    public OnSelectionChangedListener listener;

    public interface OnSelectionChangedListener {
        /** With refresh, the options were reloaded and the earlier choice may still be there. */
        void onSelectionChanged(DeliverySelector selector, boolean refresh);
    }
}
