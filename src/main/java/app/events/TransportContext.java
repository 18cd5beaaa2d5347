/*
 * Names the backend and priority that events are sent under. builder() hands out a
 * TransportContextImpl.Builder, so chaining setName and setPriority and then build yields a
 * TransportContextImpl with no extras.
 */
package app.events;

import transport.EventContext;

/** The context (backend and priority) events are sent under. */
public class TransportContext extends EventContext {

    public TransportContext(String backendName, int priority) {
        super(backendName, priority);
    }

    public static Builder builder() {
        return new TransportContextImpl.Builder();
    }

    public abstract static class Builder {
        public String name;
        /**
         * Stays 0 when setPriority is never called.
         */
        public int priority;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public abstract TransportContext build();
    }
}
