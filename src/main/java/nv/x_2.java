package nv;

import java.io.IOException;

/**
 * OkHttp's Interceptor under its shrunk name.
 */
public interface x_2 {

    // intercept(chain)
    g0_2 c(a_2 chain) throws IOException;

    /** Interceptor.Chain: e() is request(), a(request) is proceed(request). */
    interface a_2 {
        c0 e();

        g0_2 a(c0 request) throws IOException;
    }

    /** Joins an interceptor written against these names into an OkHttp client. */
    class Adapter implements okhttp3.Interceptor {
        public final x_2 interceptor;

        public Adapter(x_2 interceptor) {
            this.interceptor = interceptor;
        }

        @Override
        public okhttp3.Response intercept(final okhttp3.Interceptor.Chain chain) throws IOException {
            return interceptor.c(new a_2() {
                @Override
                public c0 e() {
                    return new c0(chain.request());
                }

                @Override
                public g0_2 a(c0 request) throws IOException {
                    return new g0_2(chain.proceed(request.toRequest()));
                }
            }).response;
        }
    }
}
