package app.dialogs;

import android.app.Activity;

/** A prompt shown over an activity. */
public interface Prompt {
    void show(Activity activity);
}
