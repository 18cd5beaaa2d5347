package model;

import java.util.List;

/** A case layout: its name and the fields it shows, in order. */
public class CaseLayoutData {
    public final String name;
    public final List<String> fields;

    public CaseLayoutData(String name, List<String> fields) {
        this.name = name;
        this.fields = fields;
    }
}
