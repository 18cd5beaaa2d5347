package androidx.appcompat.app;

import wrappers.ObjectWrapper;

/** A map marker's bitmap descriptor under its shrunk name. */
public final class n_2 {

    public final ObjectWrapper wrapper;

    public n_2(ObjectWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
