/*
 * Holds a list of user vintages by reference in a final field; its contents remain changeable.
 */
package app.events;

import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.util.List;

public class UserVintageList {
    public final List<UserVintage> vintages;

    public UserVintageList(List<UserVintage> vintages) {
        this.vintages = vintages;
    }
}
