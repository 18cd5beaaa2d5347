package nv;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * OkHttp's Request under its shrunk name: b url, c method, d headers, e body, f tags. Only
 * AuthorizationInterceptor's chain uses it (its rebuilding of the request reads the tags and calls
 * the constructor, which okhttp3.Request keeps to itself); the app's other requests are okhttp3's.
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
}
