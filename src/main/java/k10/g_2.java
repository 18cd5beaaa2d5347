package k10;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import app.api.ApiCall;
import app.api.RegionDetailCallback;
import app.dispatch2.TaskRunnable;
import network.ApiResponse;

/**
 * Retrofit's call adapter factory under its shrunk name: service methods return calls (b_2) whose
 * callbacks run on the main thread.
 */
public class g_2 extends retrofit2.CallAdapter.Factory {

    public static final Executor MAIN = new Executor() {
        final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    @Override
    public retrofit2.CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, retrofit2.Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        if (raw != k10.b_2.class && raw != ApiCall.class) {
            return null;
        }
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new retrofit2.CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Object adapt(retrofit2.Call<Object> call) {
                return new b_2<>(MAIN, call);
            }
        };
    }

    /** The executor callback call: c is the delegate, b the callback executor. */
    public static class b_2<T> implements ApiCall<T> {
        public final Executor b;
        public final k10.b_2<T> c;
        public final retrofit2.Call<T> call;

        public b_2(Executor executor, retrofit2.Call<T> call) {
            this.b = executor;
            this.call = call;
            this.c = new RetrofitCall<>(call);
        }

        @Override
        public void P(d_2<T> callback) {
            c.P(new a<>(this, callback));
        }

        @Override
        public x_2<T> d() throws IOException {
            return c.d();
        }

        @Override
        public boolean s() {
            return c.s();
        }

        @Override
        public void cancel() {
            c.cancel();
        }

        @Override
        public ApiResponse<T> execute() throws IOException {
            return c.d();
        }

        @Override
        public void enqueue(final RegionDetailCallback<T> callback) {
            P(new d_2<T>() {
                @Override
                public void h(k10.b_2<T> call, x_2<T> response) {
                    callback.onResponse(b_2.this, response);
                }

                @Override
                public void c(k10.b_2<T> call, Throwable t) {
                    callback.onFailure(b_2.this, t);
                }
            });
        }

        @Override
        public void enqueue(final retrofit2.Callback<T> callback) {
            call.enqueue(new retrofit2.Callback<T>() {
                @Override
                public void onResponse(final retrofit2.Call<T> c, final retrofit2.Response<T> response) {
                    b.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(c, response);
                        }
                    });
                }

                @Override
                public void onFailure(final retrofit2.Call<T> c, final Throwable t) {
                    b.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(c, t);
                        }
                    });
                }
            });
        }

        /** Passes the delegate's result on to the callback on the callback executor. */
        public static class a<T> implements d_2<T> {
            public final b_2<T> this$0;
            public final d_2<T> callback;

            public a(b_2<T> outer, d_2<T> callback) {
                this.this$0 = outer;
                this.callback = callback;
            }

            @Override
            public void h(k10.b_2<T> call, final x_2<T> response) {
                // A canceled call reports a failure instead of the response.
                this$0.b.execute(new TaskRunnable(this, callback, response, 6));
            }

            @Override
            public void c(k10.b_2<T> call, final Throwable t) {
                this$0.b.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.c(this$0, t);
                    }
                });
            }
        }
    }
}
