package app.events;

import app.data.Resource;

/**
 * Immutable wrapper around one Resource; the reference itself cannot change.
 */
public class ValueHolder {
    public final Resource value;

    public ValueHolder(Resource value) {
        this.value = value;
    }
}
