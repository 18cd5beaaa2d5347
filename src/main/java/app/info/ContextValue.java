package app.info;

/** A value read from the app's context (an install detail such as its target SDK or installer). */
public class ContextValue {

    public interface Extractor {
        String extract(Object context);
    }
}
