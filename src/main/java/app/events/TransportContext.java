package app.events;

import transport.EventContext;

/** The context (backend and priority) events are sent under. */
public class TransportContext extends EventContext {

    public TransportContext(String backendName, int priority) {
        super(backendName, priority);
    }
}
