package ixdatix;

/** The market band that leads to the wine explorer search ("Show me"). */
public class BandSection extends BandSectionBase {
}
