package app.async;

import java.util.concurrent.CountDownLatch;

/** Completes a task from work done elsewhere (DispatchRunnable's case 4: a messaging token). */
public class ResultSource<T> {
    public final PendingTask<T> task = new PendingTask<>();

    /** A result or failure that arrives once; waiters are released when it does. */
    public static class PendingTask<T> {
        public final CountDownLatch done = new CountDownLatch(1);
        public volatile T result;
        public volatile Exception exception;

        public void complete(T value) {
            result = value;
            done.countDown();
        }

        public void fail(Exception e) {
            exception = e;
            done.countDown();
        }
    }
}
