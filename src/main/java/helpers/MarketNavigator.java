/*
 * Starts MainActivity on its market tab.
 */
package helpers;

import android.content.Context;
import android.content.Intent;

import com.soltator.activities.MainActivity;

/**
 * Opens the main screen on its market tab.
 */
public class MarketNavigator {

    public static void openMarket(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("show_tab", MainActivity.TAB_MARKET);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already on the back stack, dropping
        // screens above it, rather than stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
