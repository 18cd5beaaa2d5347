package k10;

/**
 * Retrofit's Callback under its shrunk name: h is onResponse, c onFailure.
 */
public interface d_2<T> {

    void h(b_2<T> call, x_2<T> response);

    void c(b_2<T> call, Throwable t);
}
