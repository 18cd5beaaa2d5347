package k10;

import java.io.IOException;

/**
 * Hands a call on to the Retrofit call it wraps; responses come back as x_2.
 */
public class RetrofitCall<T> implements b_2<T> {

    public final retrofit2.Call<T> call;

    public RetrofitCall(retrofit2.Call<T> call) {
        this.call = call;
    }

    @Override
    public void P(final d_2<T> callback) {
        call.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onResponse(retrofit2.Call<T> c, retrofit2.Response<T> response) {
                callback.h(RetrofitCall.this, x_2.of(response));
            }

            @Override
            public void onFailure(retrofit2.Call<T> c, Throwable t) {
                callback.c(RetrofitCall.this, t);
            }
        });
    }

    @Override
    public x_2<T> d() throws IOException {
        return x_2.of(call.execute());
    }

    @Override
    public boolean s() {
        return call.isCanceled();
    }

    @Override
    public void cancel() {
        call.cancel();
    }
}
