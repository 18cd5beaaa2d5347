/*
 * Wraps one QuickCompare object in a public field that callers may reassign.
 */
package app.events;

import com.soltator.databasemanager.vivinomodels.QuickCompare;

public class QuickCompareHolder {
    public QuickCompare compare;

    public QuickCompareHolder(QuickCompare compare) {
        this.compare = compare;
    }
}
