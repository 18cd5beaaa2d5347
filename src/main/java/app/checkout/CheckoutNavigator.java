/*
 * Starts the wine's FetchVintageInfoActivity using the application context, passing the wine id as
 * VINTAGE_ID along with the source. This lets any code open the screen without holding an
 * activity.
 */
package app.checkout;

import android.content.Intent;

import com.soltator.CoreApplication;
import com.soltator.marketsection.activities.FetchVintageInfoActivity;

/** Opens the buying page of a wine, from any screen. */
public class CheckoutNavigator {

    public static void open(long wineId, String source) {
        Intent intent = new Intent(CoreApplication.instance, FetchVintageInfoActivity.class);
        intent.putExtra("VINTAGE_ID", wineId);
        intent.putExtra("source", source);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android refuses to start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CoreApplication.instance.startActivity(intent);
    }
}
