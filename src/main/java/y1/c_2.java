package y1;

/** The review screen's sticky header (view binding under its shrunk name): b is its chips row. */
public final class c_2 {
    public final Object b;

    public c_2(Object b) {
        this.b = b;
    }
}
