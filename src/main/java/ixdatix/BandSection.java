package ixdatix;

/** The market band that leads to the wine explorer search ("Show me"). */
public class BandSection extends BandSectionBase {
    public static final int REQUEST_CODE = 0;
}
