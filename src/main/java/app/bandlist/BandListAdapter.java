package app.bandlist;

import app.bandadapters.BandAdapterBase;

/**
 * The row of a band that shows a list, as the list bands name it (its BandViewHolder is
 * BandAdapterBase's).
 */
public class BandListAdapter extends BandAdapterBase {
}
