package app.adapters;

/** A list of text items; the listener gets the text picked. */
public final class ItemAdapter {

    public interface Listener {
        void onText(String text);
    }
}
