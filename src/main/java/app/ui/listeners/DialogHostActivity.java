package app.ui.listeners;

import com.soltator.activities.BaseActivity;

/**
 * A screen that only hosts a dialog: going back, or the dialog's end, closes it.
 */
public class DialogHostActivity extends BaseActivity {

    public void onDialogDismissed() {
        finish();
    }

    /** Handed to the dialog; reports its end to the host. */
    public class DialogCallback {
        public final DialogHostActivity outer = DialogHostActivity.this;
    }
}
