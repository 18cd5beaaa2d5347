package events;

/**
 * Asks the taste editor to delete its current item from the given structure.
 */
public class DeleteEvent {

    public final Object structure;

    public DeleteEvent(Object structure) {
        this.structure = structure;
    }
}
