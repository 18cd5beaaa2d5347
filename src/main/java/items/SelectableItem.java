package items;

/** An item of a list that the user can select. */
public class SelectableItem {
    public boolean selected;

    public interface OnChangeListener {
        void onChanged(boolean selected);
    }
}
