package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one after another on a background thread.
 */
public class TaskExecutor {
    /** The executor; shut down to drop the queued tasks. */
    public final Object c = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "band-loader");
        // The app's end does not wait for a band still loading.
        thread.setDaemon(true);
        return thread;
    });

    public void execute(Runnable task) {
        ((ExecutorService) c).execute(task);
    }
}
