package app.adapters;

import java.util.List;

import section.SectionAdapter;
import section.SectionHost;

/**
 * A list of bands shown one after another, each a section of the list.
 */
public class BaseBandList extends SectionHost {
    public final List<SectionAdapter> bands = sections;
}
