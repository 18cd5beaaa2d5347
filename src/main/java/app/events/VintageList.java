/*
 * Pairs a wine id with a list of vintages and, optionally, two Long id lists and an Integer count
 * list.
 */
package app.events;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

public class VintageList {

    public final long wineId;
    public final List<Vintage> vintages;
    public List<Long> secondIds;
    public List<Long> firstIds;
    public List<Integer> counts;

    /**
     * Argument order differs from field names: firstList goes to firstIds, secondList to counts,
     * and thirdList to secondIds.
     */
    public VintageList(long wineId, List<Vintage> vintages, List<Long> firstList, List<Integer> secondList, List<Long> thirdList) {
        this.vintages = vintages;
        this.wineId = wineId;
        this.firstIds = firstList;
        this.counts = secondList;
        this.secondIds = thirdList;
    }

    /**
     * This short form leaves firstIds, secondIds and counts null.
     */
    public VintageList(long wineId, List<Vintage> vintages) {
        this.vintages = vintages;
        this.wineId = wineId;
    }
}
