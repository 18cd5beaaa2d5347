package app.listeners2;

/**
 * A screen told by ContextCallback that it has its context.
 */
public interface ContextHost {
    void onContextReady();
}
