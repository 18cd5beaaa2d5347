package app.composite;

import java.util.List;

import section.SectionAdapter;
import section.SectionHost;

/**
 * Several adapters shown as one list, in the order of adapters.
 */
public class CompositeAdapter extends SectionHost {
    public final List<SectionAdapter> adapters = sections;
}
