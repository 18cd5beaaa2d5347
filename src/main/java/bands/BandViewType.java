package bands;

/**
 * How a market band shows its wines; handed on to the screens it opens.
 */
public enum BandViewType {
    SUPER_CARD
}
