package pickers;

/** A row of price options of which the user picks one. */
public class PricePicker {
    public interface Listener {
        void onOptionSelected(int index);
    }
}
