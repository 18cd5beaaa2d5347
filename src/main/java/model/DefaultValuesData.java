package model;

import java.util.Map;

/** A quick action's default values, by field name. */
public class DefaultValuesData {
    public final Map<String, String> values;

    public DefaultValuesData(Map<String, String> values) {
        this.values = values;
    }
}
