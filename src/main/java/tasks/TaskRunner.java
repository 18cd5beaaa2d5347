package tasks;

import android.app.Activity;

import presentation.Presenter;
import request.Request;

/** Opens a request on an activity through its handler (a Presenter.View); kind names the task. */
public class TaskRunner implements Presenter.View {
    public final Activity activity;
    public final Presenter.View handler;
    public final int kind;

    public TaskRunner(Activity activity, Presenter.View handler, int kind) {
        this.activity = activity;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void open(Request request) {
        if (!activity.isFinishing()) {
            handler.open(request);
        }
    }
}
