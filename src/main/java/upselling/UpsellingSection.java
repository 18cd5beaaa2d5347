package upselling;

/** The upsell offer of a wine; its holder knows the wine and where the offer was shown. */
public class UpsellingSection {
    public static final int REQUEST_CODE = 0;

    public interface Holder {
    }
}
