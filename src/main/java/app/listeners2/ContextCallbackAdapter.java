/*
 * Adapts the context-ready callback by calling the host's handleContextReady and not passing on
 * the Context it receives.
 */
package app.listeners2;

import android.content.Context;

import callbacks.ContextCallback;

public class ContextCallbackAdapter implements ContextCallback {

    public final CallbackHost host;

    public ContextCallbackAdapter(CallbackHost host) {
        this.host = host;
    }

    @Override
    public void onContextReady(Context context) {
        host.handleContextReady();
    }
}
