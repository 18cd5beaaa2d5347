/*
 * Opens a vintage's details screen from an activity, passing the vintage's id and a
 * caller-supplied origin as intent extras.
 */
package app.helpers;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;

/**
 * Actions on a listed vintage: opening its page.
 */
public class VintageActionHelper {
    public final Activity activity;
    public final FragmentManager fragmentManager;

    public VintageActionHelper(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    /**
     * The id goes under VINTAGE_ID and the origin under from, and the screen starts through the
     * held activity; a null vintage throws on getId before anything opens.
     */
    public void openVintage(Vintage vintage, String from) {
        activity.startActivity(new Intent(activity, VintageDetailsActivity.class)
                .putExtra("VINTAGE_ID", vintage.getId())
                .putExtra("from", from));
    }
}
