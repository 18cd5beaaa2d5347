package br;

import java.util.Collection;

/** Handler of simple markup tags: the tags it takes, and the span each one gets. */
public abstract class h_2 {
    /** The span for one tag, or null for none. */
    public abstract Object d(sq.f_2 config, androidx.lifecycle.g0_2 props, wq.d_2 tag);

    /** The tag names this handler takes. */
    public abstract Collection<String> b();
}
