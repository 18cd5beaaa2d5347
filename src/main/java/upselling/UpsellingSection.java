package upselling;

/** The upsell offer of a wine; its holder knows the wine and where the offer was shown. */
public class UpsellingSection {
    public interface Holder {
    }
}
