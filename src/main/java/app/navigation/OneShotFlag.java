package app.navigation;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A flag that can be taken once until it is reset.
 *
 * The check-and-set operation is atomic and thread-safe.
 */
public class OneShotFlag {

    /**
     * Starts true, so the first tryAcquire succeeds without a reset.
     */
    public final AtomicBoolean ready = new AtomicBoolean(true);

    /**
     * Reset the flag state.
     */
    public void reset() {
        ready.set(true);
    }

    /**
     * @return true if the flag has been acquired.
     */
    public boolean tryAcquire() {
        // Between resets, only one caller gets true, even across threads.
        return ready.compareAndSet(true, false);
    }

}
