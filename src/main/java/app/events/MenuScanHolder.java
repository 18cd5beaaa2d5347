/*
 * Wraps one MenuScanFull in a public field that callers can reassign.
 */
package app.events;

import com.soltator.restmanager.jsonModels.MenuScanFull;

public class MenuScanHolder {
    public MenuScanFull scan;

    public MenuScanHolder(MenuScanFull scan) {
        this.scan = scan;
    }
}
