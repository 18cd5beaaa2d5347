package app.loaders;

/** Loads content; the listener receives the result. */
public final class ContentLoader {

    public interface Listener {
        void onSuccess(Object result);
    }
}
