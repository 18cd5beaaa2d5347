package app.executors;

import java.util.concurrent.ExecutorService;

import app.ids.IdManager;

/** Tells a listener of a changed id on the given executor. */
public class ExecutorCallback implements IdManager.Listener {
    public final ExecutorService executor;
    public final IdManager.Listener listener;

    public ExecutorCallback(ExecutorService executor, IdManager.Listener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onIdChanged(String id) {
        executor.execute(() -> listener.onIdChanged(id));
    }
}
