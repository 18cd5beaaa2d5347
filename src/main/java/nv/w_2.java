package nv;

/**
 * OkHttp's HttpUrl under its shrunk name; j is the URL text.
 */
public class w_2 {

    public final okhttp3.HttpUrl url;
    public final String j;

    public w_2(okhttp3.HttpUrl url) {
        this.url = url;
        this.j = url.toString();
    }

    // HttpUrl.get(String)
    public static w_2 g(String url) {
        return new w_2(okhttp3.HttpUrl.get(url));
    }

    // newBuilder()
    public a_2 h() {
        return new a_2(url.newBuilder());
    }

    /** HttpUrl.Builder */
    public static class a_2 {
        public final okhttp3.HttpUrl.Builder builder;

        public a_2(okhttp3.HttpUrl.Builder builder) {
            this.builder = builder;
        }

        // addPathSegment(segment)
        public a_2 c(String segment) {
            builder.addPathSegment(segment);
            return this;
        }

        // addPathSegments(segments)
        public a_2 b(String segments) {
            builder.addPathSegments(segments);
            return this;
        }

        // addQueryParameter(name, value)
        public a_2 d(String name, String value) {
            builder.addQueryParameter(name, value);
            return this;
        }

        // build()
        public w_2 e() {
            return new w_2(builder.build());
        }
    }
}
