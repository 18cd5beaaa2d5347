package app.lists;

/** Loads a list; the listener receives it. */
public final class ListController {

    public interface Listener {
        void accept(Object list);
    }
}
