/*
 * Returns the label of the first ListItem whose name equals the query's name; an empty list or no
 * match gives an empty string, and an item with a null name throws NullPointerException.
 */
package app.offline;

import java.util.List;

import function.Function2;
import model.ListItem;
import params.FieldQuery;

public class LabelMatcher implements Function2<List<ListItem>, String> {

    public final FieldQuery query;

    public LabelMatcher(LabelLookupTask descriptionIntent, FieldQuery query) {
        this.query = query;
    }

    @Override
    public String apply(List<ListItem> data) {
        for(ListItem l: data) {
            if(l.getName().equals(query.name)) return l.getLabel();
        }

        return "";
    }

}
