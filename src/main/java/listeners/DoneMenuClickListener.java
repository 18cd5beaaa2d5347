package listeners;

import android.app.Activity;
import android.view.MenuItem;

/** The toolbar's done item: leaves the screen as back does. */
public class DoneMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final Activity activity;

    public DoneMenuClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.onBackPressed();
        return true;
    }
}
