/*
 * Forwards the AndroidX context-available callback to the owner's onContextReady, without using
 * the supplied Context.
 */
package app.listeners2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ContextCallback implements OnContextAvailableListener {

    public final ContextHost owner;

    public ContextCallback(final ContextHost owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        owner.onContextReady();
    }
}
