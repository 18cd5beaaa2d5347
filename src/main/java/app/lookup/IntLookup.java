package app.lookup;

/** A table of ints read by index, with a fallback for an index out of range. */
public interface IntLookup {
    int valueAt(int index, int fallback);
}
