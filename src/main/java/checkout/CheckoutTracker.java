package checkout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import analytics.Analytics;

/**
 * Tracks a checkout event with the properties of the checkout it happens in.
 */
public class CheckoutTracker {

    public static void track(Map<String, Object> trackingInfo, Analytics.AnalyticsEvent event) {
        List<Object> properties = new ArrayList<>();
        if (trackingInfo != null) {
            for (Map.Entry<String, Object> entry : trackingInfo.entrySet()) {
                properties.add(entry.getKey());
                properties.add(entry.getValue());
            }
        }
        Analytics.getInstance().track(event, properties.toArray());
    }
}
