package app.listeners2;

import android.content.Context;

public class ContextCallback implements d.b_2 {

    public final ContextHost owner;

    public ContextCallback(final ContextHost owner) {
        this.owner = owner;
    }

    /**
     * The context argument is ignored; only the owner is notified.
     */
    @Override
    public void a(Context context) {
        owner.onContextReady();
    }
}
