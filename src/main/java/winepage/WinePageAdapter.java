package winepage;

/**
 * The wine page's list: its hosts hear the row buttons through ActionListener.
 */
public class WinePageAdapter {

    public interface ActionListener {
        /** The rating button was pressed. */
        void showRatingSheet();
    }
}
