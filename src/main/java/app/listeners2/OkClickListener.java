package app.listeners2;

import android.content.DialogInterface;

/**
 * An OK button that only closes its dialog.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {
    public static final OkClickListener INSTANCE = new OkClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
