package app.purchase;

import com.soltator.jsonModels.Status;

/**
 * Rules for what an order's screen shows.
 */
public class PurchaseHelper {

    /** The wines of an order are loaded for showing unless the order was cancelled. */
    public static boolean isVintageSection(Status status, String source) {
        return source != null && status != Status.Cancelled;
    }
}
