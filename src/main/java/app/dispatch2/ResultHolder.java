package app.dispatch2;

import java.util.List;

/**
 * The results found for a query (TaskRunnable case 0 hands them to the query's callback).
 */
public class ResultHolder {
    public final List items;

    public ResultHolder(List items) {
        this.items = items;
    }
}
