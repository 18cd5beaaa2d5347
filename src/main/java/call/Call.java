package call;

import java.io.IOException;

/** One request, run when executed. */
public interface Call<T> {
    T execute() throws IOException;
}
