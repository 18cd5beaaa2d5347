package transport;

/** Where a logged event goes: its backend and priority. */
public class EventContext {
    public final String backendName;
    public final int priority;

    public EventContext(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
