package app.events;

import scan.ScanMode;

/**
 * Immutable wrapper around one ScanMode; the reference itself cannot change.
 */
public class ValueHolder {
    public final ScanMode value;

    public ValueHolder(ScanMode value) {
        this.value = value;
    }
}
