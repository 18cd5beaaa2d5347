package k10;

import java.io.IOException;

/**
 * Retrofit's Call under its shrunk name: P enqueues, d executes, s tells if it was canceled.
 */
public interface b_2<T> {

    void P(d_2<T> callback);

    x_2<T> d() throws IOException;

    boolean s();

    void cancel();
}
