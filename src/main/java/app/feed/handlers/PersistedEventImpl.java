/*
 * Fixed holder of a stored event's row id, context and event, set once by the constructor.
 * EventLoader builds one per cursor row, and each getter returns its field as given.
 */
package app.feed.handlers;

import app.events.Event;
import app.events.TransportContext;

public final class PersistedEventImpl extends PersistedEvent {
    private final long id;
    private final TransportContext context;
    private final Event event;

    public PersistedEventImpl(long id, TransportContext context, Event event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public TransportContext getContext() {
        return context;
    }

    @Override
    public Event getEvent() {
        return event;
    }
}
