/*
 * Carries no state; only the instance's type is observable after construction.
 */
package app.events;

public class IdSignal {
    public IdSignal(long id) {}
}
