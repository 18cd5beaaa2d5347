/*
 * Returns the id of the first ListItem whose name equals the query's name, or an empty string when
 * the list is empty or nothing matches.
 */
package app.offline;

import java.util.List;

import function.Function2;
import model.ListItem;
import params.FieldQuery;

public class IdMatcher implements Function2<List<ListItem>, String> {

    public final FieldQuery query;

    public IdMatcher(IdLookupTask descriptionIntent, FieldQuery query) {
        this.query = query;
    }

    @Override
    public String apply(List<ListItem> data) {
        for(ListItem l: data) {
            if(l.getName().equals(query.name)) return l.getId();
        }

        return "";
    }

}
