package app.sections;

import java.util.List;

import section.SectionAdapter;
import section.SectionHost;

/**
 * A nested list's adapters shown one after another.
 */
public class ConcatAdapter extends SectionHost {
    public final List<SectionAdapter> adapters = sections;
}
