package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work in order on one background thread. */
public class BackgroundExecutor implements Executor {
    private static final ExecutorService THREAD = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable command) {
        THREAD.execute(command);
    }
}
