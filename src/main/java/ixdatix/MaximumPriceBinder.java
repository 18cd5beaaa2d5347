package ixdatix;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;

/**
 * The subscription's maximum price per box; its button opens the price picker for the club.
 */
public class MaximumPriceBinder {
    public final AppCompatActivity activity;
    public final IxdaTix ixdaTix;
    public IxdaTixSubscriptionInfo subscriptionInfo;

    public MaximumPriceBinder(AppCompatActivity activity, IxdaTix ixdaTix, IxdaTixSubscriptionInfo subscriptionInfo) {
        this.activity = activity;
        this.ixdaTix = ixdaTix;
        this.subscriptionInfo = subscriptionInfo;
    }
}
