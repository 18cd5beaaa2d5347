package y1;

import layouts.HeaderLayout;

/** The review screen's header (view binding under its shrunk name): b is its chips row. */
public final class c_2 extends HeaderLayout {
    public final Object b;

    public c_2(Object b) {
        super(b);
        this.b = b;
    }
}
