package async;

/** The outcome of finished background work: its result, or the exception that ended it. */
public class ResultTask<T> {

    private final T result;
    private final Exception exception;

    public ResultTask(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** The result; an exception of the given type is thrown as it is, any other wrapped. */
    public T getResult(Class<? extends Exception> type) throws Exception {
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }
}
