/*
 * Pairs a list of user wine styles with a long id; the list is kept by reference.
 */
package app.events;

import com.soltator.databasemanager.vivinomodels.UserWineStyle;

import java.util.List;

public class StyleList {
    public final List<UserWineStyle> styles;
    public final long id;

    public StyleList(List<UserWineStyle> styles, long id) {
        this.styles = styles;
        this.id = id;
    }
}
