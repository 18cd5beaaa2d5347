package ui;

import adventure.ExploreAdapter;

import java.util.List;

/**
 * Hands a background result to a list on the main thread, chosen by its case number.
 */
public final class ResultRunnable implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int caseId;

    public ResultRunnable(Object target, Object first, Object second, int caseId) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 5: {
                // An explore list's loaded wines replace the rows shown.
                ExploreAdapter adapter = (ExploreAdapter) target;
                adapter.details = (List) second;
                adapter.notifyDataSetChanged();
                return;
            }
            default:
        }
    }
}
