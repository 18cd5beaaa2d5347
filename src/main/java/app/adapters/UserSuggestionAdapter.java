package app.adapters;

/** Suggested users for a text being typed; the listener gets the text picked. */
public class UserSuggestionAdapter {

    public interface Listener {
        void onText(String text);
    }
}
