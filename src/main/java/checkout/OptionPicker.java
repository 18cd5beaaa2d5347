package checkout;

/** A row of options of which the user picks one. */
public class OptionPicker {
    public interface Listener {
        void onOptionSelected(int index);
    }
}
