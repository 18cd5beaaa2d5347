package call;

import java.io.IOException;
import java.util.concurrent.Callable;

import function.Function2;

/** A call that runs its task on execute. */
public class CallImpl<T> implements Call<T> {
    public final Callable<T> task;

    public CallImpl(Callable<T> task) {
        this.task = task;
    }

    @Override
    public T execute() throws IOException {
        try {
            return task.call();
        } catch (IOException | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** The call's result passed through a mapper. */
    public static class Mapped<T, R> extends CallImpl<R> {
        public Mapped(CallImpl<T> call, Function2<T, R> mapper) {
            super(() -> mapper.apply(call.execute()));
        }
    }
}
