package messages;

import android.app.Activity;
import android.widget.Toast;

/** Shows a message on a screen; kind selects how. */
public final class MessageRunnable implements Runnable {
    public final Activity activity;
    public final String message;
    public final int kind;

    public MessageRunnable(Activity activity, String message, int kind) {
        this.activity = activity;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 1: a long toast.
        Toast.makeText(activity, message, kind == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
