package app.events;

/** A context with the extras stored beside it (null when none). */
public class TransportContextImpl extends TransportContext {
    public final byte[] extras;

    public TransportContextImpl(String backendName, int priority, byte[] extras) {
        super(backendName, priority);
        this.extras = extras;
    }

    public static class Builder extends TransportContext.Builder {
        public byte[] extras;

        @Override
        public TransportContext build() {
            return new TransportContextImpl(name, priority, extras);
        }
    }
}
