package app.events;

/**
 * Receives the events a transport sends (SwitchRunnable case 1 delivers one).
 */
public interface EventSubscriber {
    void onEvent(Event event);
}
