package app.dispatch2;

import org.greenrobot.eventbus.EventBus;

/** A failure reported on the main thread; case 11: a Google sign-in that failed. */
public final class ErrorTask implements Runnable {
    public final Object target;
    public final int type;

    public ErrorTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            default:
                // As when no account is picked: the screens go on as after a cancel.
                EventBus.getDefault().post(new app.events.OptionHolder(null));
                break;
        }
    }
}
