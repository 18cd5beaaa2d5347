package l4;

import navigation.LinkHandler;

/**
 * Deep-link router. While a link handler is attached, links go straight to it; otherwise the
 * launch activity keeps them in the link store (q1_2) until a screen asks for them.
 */
public final class a0_2 {
    public LinkHandler a;

    /** Whether a link handler is attached. */
    public boolean a() {
        return a != null;
    }
}
