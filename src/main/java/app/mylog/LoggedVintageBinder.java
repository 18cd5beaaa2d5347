package app.mylog;

import android.app.Activity;
import android.view.View;

import com.soltator.databasemanager.vivinomodels.Vintage;

import app.listeners2.ActionClickListener;

/**
 * Binds a logged wine of the user's log: a tap opens it, or the list of its logs when there are
 * several.
 */
public class LoggedVintageBinder {
    public final Activity host;

    public LoggedVintageBinder(Activity host) {
        this.host = host;
    }

    public void bind(View row, Vintage vintage) {
        row.setOnClickListener(new ActionClickListener(this, vintage, 5));
    }
}
