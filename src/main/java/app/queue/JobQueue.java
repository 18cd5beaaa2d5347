package app.queue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background job queue: jobs run one after another on one worker thread. A job that is
 * not a Runnable only carries data for a later step and is dropped.
 */
public class JobQueue {
    private static JobQueue instance;

    public final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static synchronized JobQueue getInstance() {
        if (instance == null) {
            instance = new JobQueue();
        }
        return instance;
    }

    public void add(Object job) {
        if (job instanceof Runnable) {
            worker.execute((Runnable) job);
        }
    }

    public void post(Object job) {
        add(job);
    }

    public void addJob(Object job) {
        add(job);
    }
}
