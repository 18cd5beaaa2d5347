/*
 * Pairs a nullable Long id with a purchase order body in public mutable fields.
 */
package app.events;

import com.soltator.jsonModels.PurchaseOrderBody;

public class OrderHolder {
    public Long id;
    public PurchaseOrderBody body;

    public OrderHolder(Long id, PurchaseOrderBody body) {
        this.id = id;
        this.body = body;
    }
}
