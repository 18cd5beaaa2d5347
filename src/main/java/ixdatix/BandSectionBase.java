package ixdatix;

/** A band of the market page, at its position among the bands. */
public abstract class BandSectionBase {
    public int position;

    public int getPosition() {
        return position;
    }
}
