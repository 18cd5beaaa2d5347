package events;

/**
 * Posted when a cart or checkout changed.
 */
public class CheckoutChangedEvent {
}
