/*
 * Shows the order's wine count as one line, singular only for exactly one: 1 gives "1 wine" and 0
 * gives "0 wines".
 */
package app.merchandising;

import section.SectionHost;

/** The number of wines in the order. */
public class SummarySection extends OneLineSection {

    private final int count;

    public SummarySection(SectionHost host, int count) {
        super(host);
        this.count = count;
    }

    @Override
    String text() {
        return count + (count == 1 ? " wine" : " wines");
    }
}
