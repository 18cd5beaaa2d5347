/*
 * Adds an Authorization header to each call passed through c. It reads the value from chain.e()
 * and copies that value's url, method, body and tags. It puts the header from SessionManager for
 * the stored credentials into a builder made from the existing headers, then hands a new c0 built
 * from those parts to chain.a and returns what that yields.
 */
package app.network;

import session.SessionManager;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import http.Credentials;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import nv.c0;
import nv.f0_2;
import nv.g0_2;
import nv.v_2;
import nv.w_2;
import nv.x_2;

public class AuthorizationInterceptor implements x_2 {

    /**
     * Only read inside c, where the header value is looked up again on every call, so each call
     * gets whatever SessionManager returns at that moment.
     */
    public final Credentials credentials;

    public AuthorizationInterceptor(Credentials credentials) {
        this.credentials = credentials;
    }

    // Rebuilds the outgoing request with the Authorization header set.
    @Override
    public g0_2 c(x_2.a_2 chain) throws IOException {
        c0 request = chain.e();
        Objects.requireNonNull(request);
        new LinkedHashMap();
        w_2 url = request.b;
        String method = request.c;
        f0_2 body = request.e;
        Map tags;
        // The tags are copied into a fresh map, so the new c0 does not share a mutable map with
        // the incoming one.
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap();
        } else {
            tags = MapsKt.toMutableMap(request.f);
        }

        v_2.a_2 headersBuilder = request.d.d();
        String authorization = SessionManager.getAuthorizationHeader(this.credentials);
        Intrinsics.checkNotNullParameter(authorization, "value");
        headersBuilder.a("Authorization", authorization);
        if (url != null) {
            v_2 headers = headersBuilder.d();
            Map immutableTags;
            if (tags.isEmpty()) {
                immutableTags = MapsKt.emptyMap();
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap(tags));
                Intrinsics.checkNotNullExpressionValue(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
            }

            return chain.a(new c0(url, method, headers, body, immutableTags));
        } else {
            throw new IllegalStateException("url == null".toString());
        }
    }


}
