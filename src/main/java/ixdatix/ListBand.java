package ixdatix;

import host.BandHost;

/**
 * A band whose rows each show a horizontal list (of T) loaded for the band.
 */
public abstract class ListBand<T> extends BaseBand {

    public ListBand(BandHost host) {
        super(host);
    }
}
