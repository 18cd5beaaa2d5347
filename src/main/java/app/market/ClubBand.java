/*
 * Campaign row band for mixed cases; it only supplies its band type and the band name "Case", and
 * everything else comes from CampaignRowBand.
 */
package app.market;

import app.bands.BandType;
import host.BandHost;

/**
 * A merchandizing case campaign's row.
 */
public class ClubBand extends CampaignRowBand {

    public ClubBand(BandHost host) {
        super(host);
    }

    @Override
    public BandType getBandType() {
        return BandType.MERCHANDIZING_MIXED_CASE;
    }

    @Override
    public String getBandName() {
        return "Case";
    }
}
