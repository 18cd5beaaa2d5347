package m00;


import org.greenrobot.greendao.query.Query;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * greenDAO's reactive query under its shrunk name: e() wraps a read of the query (m00.b_2 the
 * list, m00.c_2 the unique row) in a Deferred, which runs it off the main thread once d() is given
 * the consumer.
 */
public class d_2<T> {
    static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    public final Query<T> a;

    public d_2(Query<T> query) {
        this.a = query;
    }

    public <R> Deferred<R> e(Callable<R> read) {
        return new Deferred<>(read);
    }

    /** Receives a result or an error. */
    public interface Receiver<V> {
        void call(V value);
    }

    /**
     * b() names where the result is delivered, c() the error receiver, d() the result receiver
     * and starts the read.
     */
    public static final class Deferred<R> {
        public final Callable<R> read;
        public Executor deliverOn;
        public Receiver<Throwable> onError;

        Deferred(Callable<R> read) {
            this.read = read;
        }

        public Deferred<R> b(Executor executor) {
            this.deliverOn = executor;
            return this;
        }

        public Deferred<R> c(Receiver<Throwable> errorReceiver) {
            this.onError = errorReceiver;
            return this;
        }

        public void d(Receiver<R> receiver) {
            BACKGROUND.execute(() -> {
                try {
                    R result = read.call();
                    deliver(() -> receiver.call(result));
                } catch (Throwable t) {
                    if (onError != null) {
                        deliver(() -> onError.call(t));
                    }
                }
            });
        }

        void deliver(Runnable runnable) {
            if (deliverOn != null) {
                deliverOn.execute(runnable);
            } else {
                runnable.run();
            }
        }
    }
}
