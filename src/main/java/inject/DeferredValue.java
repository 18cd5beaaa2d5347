package inject;

import app.inject.ValueProvider;

/** A value that becomes available later; a handler receives its provider. */
public final class DeferredValue {

    public interface Handler {
        void onTaskComplete(ValueProvider provider);
    }
}
