/*
 * Holds a list of Long ids by reference; the list's contents can still change.
 */
package app.events;

import java.util.List;

public class IdListHolder {
    public final List<Long> ids;

    public IdListHolder(List<Long> ids) {
        this.ids = ids;
    }
}
