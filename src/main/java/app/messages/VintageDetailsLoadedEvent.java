package app.messages;

/** Posted on the event bus once a vintage's detail sections have loaded. */
public class VintageDetailsLoadedEvent {
    public final long vintageId;

    public VintageDetailsLoadedEvent(long vintageId) {
        this.vintageId = vintageId;
    }
}
