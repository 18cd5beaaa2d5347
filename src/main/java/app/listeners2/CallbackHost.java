package app.listeners2;

/**
 * A screen told by ContextCallbackAdapter that it has its context.
 */
public interface CallbackHost {
    void handleContextReady();
}
