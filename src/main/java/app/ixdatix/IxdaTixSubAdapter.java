package app.ixdatix;

import section.SectionAdapter;
import section.SectionHost;

/** A section of the subscription page's list; listAdapter is the list it is shown in. */
public abstract class IxdaTixSubAdapter extends SectionAdapter {
    public final SectionHost listAdapter;

    public IxdaTixSubAdapter(SectionHost host) {
        super(host);
        this.listAdapter = host;
    }
}
