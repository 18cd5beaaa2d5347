package k10;

import network.ApiResponse;
import nv.g0_2;
import nv.h0_2;

/**
 * Retrofit's Response under its shrunk name: a the raw response, a() isSuccessful(), b the body,
 * c the error body.
 */
public class x_2<T> extends ApiResponse<T> {

    public final g0_2 a;
    public final T b;
    public final h0_2 c;

    public x_2(g0_2 raw, T body, h0_2 errorBody) {
        super(body, errorBody, raw);
        this.a = raw;
        this.b = body;
        this.c = errorBody;
    }

    public static <T> x_2<T> of(retrofit2.Response<T> response) {
        okhttp3.ResponseBody errorBody = response.errorBody();
        return new x_2<>(new g0_2(response.raw()), response.body(), errorBody == null ? null : new h0_2(errorBody));
    }

    public boolean a() {
        return isSuccessful();
    }
}
