package nv;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * OkHttp's Request under its shrunk name: b url, c method, d headers, e body, f tags.
 */
public class c0 {

    public final w_2 b;
    public final String c;
    public final v_2 d;
    public final f0_2 e;
    public final Map<Class<?>, Object> f;

    public c0(w_2 url, String method, v_2 headers, f0_2 body, Map<Class<?>, Object> tags) {
        this.b = url;
        this.c = method;
        this.d = headers;
        this.e = body;
        this.f = tags;
    }

    public c0(okhttp3.Request request) {
        this(new w_2(request.url()), request.method(), new v_2(request.headers()),
                request.body() == null ? null : new f0_2(request.body()), new LinkedHashMap<>());
    }

    public okhttp3.Request toRequest() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(b.url).headers(d.headers)
                .method(c, e == null ? null : e.body);
        for (Map.Entry<Class<?>, Object> tag : f.entrySet()) {
            builder.tag((Class<Object>) tag.getKey(), tag.getValue());
        }
        return builder.build();
    }

    /** Request.Builder */
    public static class a_2 {
        public final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        // addHeader(name, value)
        public a_2 a(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        // url(String); ws: and wss: are taken as http: and https:, as OkHttp does.
        public a_2 i(String url) {
            builder.url(url);
            return this;
        }

        // url(HttpUrl)
        public a_2 k(w_2 url) {
            builder.url(url.url);
            return this;
        }

        // build()
        public c0 b() {
            return new c0(builder.build());
        }
    }
}
