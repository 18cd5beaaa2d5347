// Stand-in for the live-chat SDK's asynchronous call: handlers added to it hear its result or
// error, then its completion. A call already completed tells each handler at once.
package async;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one outcome, a result or an error, set once: the first setResult or setError wins and
 * later calls change nothing. Handlers hear the outcome, then completion, and a handler added
 * after the outcome hears it at once.
 */
public class CallImpl<T> {
    public interface ResultHandler<T> {
        void handleResult(CallImpl<T> call, T result);
    }

    public interface ErrorHandler {
        void handleError(CallImpl<?> call, Throwable error);
    }

    public interface CompletionHandler {
        void handleComplete(CallImpl<?> call);
    }

    private final List<ResultHandler<T>> resultHandlers = new ArrayList<>();
    private final List<ErrorHandler> errorHandlers = new ArrayList<>();
    private final List<CompletionHandler> completionHandlers = new ArrayList<>();
    private boolean done;
    private T result;
    private Throwable error;

    public static <T> CallImpl<T> completed(T result) {
        CallImpl<T> call = new CallImpl<>();
        call.setResult(result);
        return call;
    }

    public static <T> CallImpl<T> failed(Throwable error) {
        CallImpl<T> call = new CallImpl<>();
        call.setError(error);
        return call;
    }

    public void setResult(T value) {
        if (done) {
            return;
        }
        done = true;
        result = value;
        for (ResultHandler<T> handler : new ArrayList<>(resultHandlers)) {
            handler.handleResult(this, value);
        }
        complete();
    }

    public void setError(Throwable value) {
        if (done) {
            return;
        }
        done = true;
        error = value;
        for (ErrorHandler handler : new ArrayList<>(errorHandlers)) {
            handler.handleError(this, value);
        }
        complete();
    }

    private void complete() {
        for (CompletionHandler handler : new ArrayList<>(completionHandlers)) {
            handler.handleComplete(this);
        }
    }

    public CallImpl<T> addResultHandler(ResultHandler<T> handler) {
        resultHandlers.add(handler);
        if (done && error == null) {
            handler.handleResult(this, result);
        }
        return this;
    }

    public CallImpl<T> addErrorHandler(ErrorHandler handler) {
        errorHandlers.add(handler);
        if (done && error != null) {
            handler.handleError(this, error);
        }
        return this;
    }

    public CallImpl<T> addCompletionHandler(CompletionHandler handler) {
        completionHandlers.add(handler);
        if (done) {
            handler.handleComplete(this);
        }
        return this;
    }
}
