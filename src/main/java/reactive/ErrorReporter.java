package reactive;

/** Hands an error that has nowhere else to go to the thread's uncaught-exception handler. */
public final class ErrorReporter {

    public static void report(Throwable error) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, error);
        } else {
            error.printStackTrace();
        }
    }

    private ErrorReporter() {
    }
}
