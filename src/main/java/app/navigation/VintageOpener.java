package app.navigation;

/** Opens a vintage picked in a list. */
public class VintageOpener {

    public interface Listener {
        void onVintageSelected(long vintageId);
    }
}
