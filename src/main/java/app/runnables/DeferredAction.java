package app.runnables;

import com.soltator.activities.SearchWineActivity;

/** Runs later, on the thread it is posted to; the case number selects what it does. */
public class DeferredAction implements Runnable {
    public final Object target;
    public final Object value;
    public final int caseId;

    public DeferredAction(Object target, Object value, int caseId) {
        this.target = target;
        this.value = value;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 2:
                // The text picked becomes the search field's text.
                ((SearchWineActivity) target).searchView.setText((String) value);
                return;
            default:
        }
    }
}
