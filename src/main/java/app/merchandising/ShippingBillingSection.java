package app.merchandising;

import com.soltator.jsonModels.Billing;
import com.soltator.jsonModels.Shipping;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import section.SectionHost;

/** Where the order is shipped; hidden when it is picked up or has no address. */
public class ShippingBillingSection extends OneLineSection {

    private final Shipping shipping;

    public ShippingBillingSection(SectionHost host, Shipping shipping, Billing billing, PickupLocation location) {
        super(host);
        this.shipping = shipping;
        visible = location == null && shipping != null && shipping.address != null;
    }

    @Override
    String text() {
        return String.valueOf(shipping.address);
    }
}
