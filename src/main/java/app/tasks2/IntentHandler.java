package app.tasks2;

import android.content.Intent;

/** A screen part that acts on an intent handed to it later (DispatchTask's case 0). */
public interface IntentHandler {
    void handleIntent(Intent intent);
}
