/*
 * Reports a menu-scan load back to MenuScanActivity. On failure, the status text becomes the
 * wine_list_not_read string. A non-empty result sends a fresh MenuScanFull with id -1 through the
 * activity's main-thread event handler.
 */
package app.listeners2;

import android.text.TextUtils;

import app.events.MenuScanHolder;
import app.navigation.MenuScanLoader;

import com.soltator.activities.MenuScanActivity;
import com.soltator.restmanager.jsonModels.MenuScanFull;

import soltator.web.app.R;

public class MenuScanCallback implements MenuScanLoader.Callback {
    public final MenuScanActivity listener;

    public MenuScanCallback(MenuScanActivity menuScanActivity) {
        this.listener = menuScanActivity;
    }

    @Override
    public void onFailure(Exception exception) {
        this.listener.statusView.setText(R.string.wine_list_not_read);
    }

    @Override
    public void onSuccess(String result) {
        // A null or empty result is ignored and leaves the status view as it was.
        if (!TextUtils.isEmpty(result)) {
            MenuScanFull menuScanFull = new MenuScanFull();
            menuScanFull.setId(-1);
            this.listener.onEventMainThread(new MenuScanHolder(menuScanFull));
        }
    }
}
