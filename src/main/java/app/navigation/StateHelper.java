package app.navigation;

import android.content.res.Resources;

import com.soltator.databasemanager.othermodels.Address;

/**
 * US state names for the market's titles.
 */
public class StateHelper {

    public static String getStateName(Resources resources, String stateCode) {
        return Address.getStateName(stateCode, resources);
    }
}
