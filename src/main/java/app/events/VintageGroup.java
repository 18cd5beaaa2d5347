/*
 * Declares public vintages and id fields that the constructor leaves null.
 */
package app.events;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

public class VintageGroup {
    public List<Vintage> vintages;
    public Long id;

    public VintageGroup(long id) {}
}
