/*
 * Campaign row band for vintage lists; it only supplies its band type and the band name "Vintages
 * list", and everything else comes from CampaignRowBand.
 */
package app.market;

import app.bands.BandType;
import host.BandHost;

/**
 * A vintages list campaign's row.
 */
public class ShopCardBand extends CampaignRowBand {

    public ShopCardBand(BandHost host) {
        super(host);
    }

    @Override
    public BandType getBandType() {
        return BandType.VINTAGE_LIST;
    }

    @Override
    public String getBandName() {
        return "Vintages list";
    }
}
