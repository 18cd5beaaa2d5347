/*
 * Wraps one user vintage in a public field that callers may reassign.
 */
package app.events;

import com.soltator.databasemanager.vivinomodels.UserVintage;

public class VintageHolder {
    public UserVintage vintage;

    public VintageHolder(UserVintage vintage) {
        this.vintage = vintage;
    }
}
