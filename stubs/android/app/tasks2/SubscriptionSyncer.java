// Stand-in for Firebase Messaging's topic syncer, under the name the code uses. Push messaging is
// not in this build, so a sync drops the operations waiting.
package app.tasks2;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** The topic operations waiting to be sent. Lock the syncer to read or change `syncing`. */
public class SubscriptionSyncer {
    public final Queue<String> store = new ConcurrentLinkedQueue<>();
    public boolean syncing;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /** Runs a sync after the delay, in seconds. */
    public synchronized void scheduleSync(long delay) {
        syncing = true;
        executor.schedule(() -> {
            store.clear();
            synchronized (SubscriptionSyncer.this) {
                syncing = false;
            }
        }, delay, TimeUnit.SECONDS);
    }
}
