package app.events;

/**
 * Posted when an order was placed.
 */
public class OrderPlacedEvent {
}
