package app.dispatch2;

import java.util.List;

/**
 * Hands the results of a search query to its callback (SwitchRunnable case 0).
 */
public class ResultDispatcher {

    public interface Callback {
        void onResult(String query, List results);
    }

    public final Callback callback;

    public ResultDispatcher(Callback callback) {
        this.callback = callback;
    }
}
