/*
 * Wraps an okhttp3.Headers so headers can be changed through a builder: d() opens a builder over
 * the current headers, a(name, value) appends to it, and the builder's d() builds a new v_2,
 * leaving the original unchanged.
 */
package nv;

/**
 * OkHttp's Headers under its shrunk name.
 */
public class v_2 {

    public final okhttp3.Headers headers;

    public v_2(okhttp3.Headers headers) {
        this.headers = headers;
    }

    // newBuilder()
    public a_2 d() {
        return new a_2(headers.newBuilder());
    }

    /** Headers.Builder */
    public static class a_2 {
        public final okhttp3.Headers.Builder builder;

        public a_2(okhttp3.Headers.Builder builder) {
            this.builder = builder;
        }

        // add(name, value)
        public a_2 a(String name, String value) {
            builder.add(name, value);
            // Returning this lets several adds be chained before d() is called.
            return this;
        }

        // build()
        public v_2 d() {
            return new v_2(builder.build());
        }
    }
}
