/*
 * Shows the pickup location's name as one line of the order screen; unlike the merchant and
 * shipping sections, it sets no visibility of its own.
 */
package app.merchandising;

import androidx.fragment.app.FragmentActivity;

import com.soltator.restmanager.vivinomodels.PickupLocation;

import section.SectionHost;

/** Where the order is picked up. */
public class PickupSection extends OneLineSection {

    private final PickupLocation location;

    public PickupSection(SectionHost host, FragmentActivity activity, PickupLocation location) {
        super(host);
        this.location = location;
    }

    @Override
    String text() {
        return location.name;
    }
}
