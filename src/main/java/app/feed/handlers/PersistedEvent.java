package app.feed.handlers;

import app.events.Event;
import app.events.TransportContext;

/** An event as stored: its row id and context. */
public abstract class PersistedEvent {
    public abstract long getId();

    public abstract TransportContext getContext();

    public abstract Event getEvent();
}
