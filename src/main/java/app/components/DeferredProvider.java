package app.components;

import app.inject.DeferredValue;
import app.inject.ValueProvider;

/**
 * A provider whose real provider comes later (DispatchRunnable's case 2 sets it once and hands it
 * to the waiting callback); until then it gives null.
 */
public class DeferredProvider implements ValueProvider {
    public DeferredValue.Callback handler;
    public volatile ValueProvider delegate = ProviderDefaults.emptyProvider;

    public DeferredProvider(DeferredValue.Callback handler) {
        this.handler = handler;
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
