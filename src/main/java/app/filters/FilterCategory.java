package app.filters;

import java.util.LinkedHashSet;
import java.util.Set;

/** One filter of the wine search (a kind such as grapes or countries) and the options picked in it. */
public class FilterCategory {
    public final String name;
    public final Set<String> selected = new LinkedHashSet<>();

    public FilterCategory(String name) {
        this.name = name;
    }
}
