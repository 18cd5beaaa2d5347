package app.events;

/**
 * Posted when a wine is stored locally, by its local id.
 */
public class LocalWineEvent {

    public final long localWineId;

    public LocalWineEvent(long localWineId) {
        this.localWineId = localWineId;
    }
}
