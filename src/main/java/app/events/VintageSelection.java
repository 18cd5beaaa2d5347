/*
 * Groups lists of wine ids, vintage ids, names and vintages with a raw target Class. All are final
 * and stored by reference without checks, so the lists need not have the same length.
 */
package app.events;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

public class VintageSelection {

    public final Class targetClass;
    public final List<Long> wineIds;
    public final List<Long> vintageIds;
    public final List<String> names;
    public final List<Vintage> vintages;

    public VintageSelection(
            List<Long> wineIds,
            List<Long> vintageIds,
            List<String> names,
            List<Vintage> vintages,
            Class targetClass) {
        this.vintages = vintages;
        this.vintageIds = vintageIds;
        this.names = names;
        this.wineIds = wineIds;
        this.targetClass = targetClass;
    }
}
