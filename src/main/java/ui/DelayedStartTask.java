package ui;

import com.soltator.activities.TopListsDetailsActivity;

import java.util.TimerTask;

/** Runs the screen's task on its UI thread when the timer fires. */
public class DelayedStartTask extends TimerTask {
    public final TopListsDetailsActivity activity;
    public final Runnable task;

    public DelayedStartTask(TopListsDetailsActivity activity, Runnable task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {
        activity.runOnUiThread(task);
    }
}
