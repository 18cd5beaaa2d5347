package tasks;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Redraws a list on the main thread, chosen by its case number.
 */
public final class RefreshRunnable implements Runnable {
    public final Object target;
    public final int caseId;

    public RefreshRunnable(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 25:
                // A single wine's row, once its details, prices and review are in.
                ((RecyclerView.Adapter) target).notifyDataSetChanged();
                return;
            default:
        }
    }
}
