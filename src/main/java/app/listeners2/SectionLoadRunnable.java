package app.listeners2;

import java.io.IOException;

import app.merchandising.MerchandizingAdapter;
import app.merchandising.StyleUpdateCallback;
import ixdatix.BaseBand;

/**
 * Background load of a market band, chosen by its case number: 1 loads the band of the row at
 * the position again, and its row shows the new data.
 */
public final class SectionLoadRunnable implements Runnable {
    public final MerchandizingAdapter adapter;
    public final BaseBand section;
    public final int position;
    public final int kind;

    public SectionLoadRunnable(MerchandizingAdapter adapter, BaseBand section, int position, int kind) {
        this.adapter = adapter;
        this.section = section;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                try {
                    section.loadData(new StyleUpdateCallback(adapter, position, section));
                } catch (IOException ignored) {
                    // The row keeps what it showed.
                }
                break;
        }
    }
}
