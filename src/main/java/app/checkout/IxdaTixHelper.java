package app.checkout;

import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixOptions;
import com.soltator.jsonModels.IxdaTixSubscription;
import com.soltator.jsonModels.SubscriptionStatus;

import java.util.List;

import soltator.web.app.R;

/**
 * What the wine club banner shows of a club, and what it remembers of the clubs and the user's
 * subscriptions.
 */
public class IxdaTixHelper {
    /** The clubs open to sign up in the country. */
    public static final String clubsFilter = "available";

    /** Bottles of the club's second option (by position); 0 when it has none. */
    public static int optionTwoBottleCount(IxdaTix club) {
        if (club.options != null) {
            for (IxdaTixOptions option : club.options) {
                if (option.position == 2) {
                    return option.bottleCount;
                }
            }
        }
        return 0;
    }

    /** Whether any of the subscriptions is still running (a status other than INACTIVE). */
    public static boolean hasActiveSubscription(List<IxdaTixSubscription> subscriptions) {
        if (subscriptions != null) {
            for (IxdaTixSubscription subscription : subscriptions) {
                if (subscription.status != null && !SubscriptionStatus.INACTIVE.equals(subscription.status)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Remembers when the user last saw a club offered (the club surveys read WINE_CLUB_LANDED). */
    public static void onClubShown(IxdaTix club) {
        CoreApplication.instance.getPreferences().edit().putLong("WINE_CLUB_LANDED", System.currentTimeMillis()).apply();
    }

    /** The best discount of the club's options, and that shipping is included. */
    public static void bindPriceTexts(IxdaTix club, TextView discountText, TextView shippingText) {
        float discount = 0;
        if (club.options != null) {
            for (IxdaTixOptions option : club.options) {
                if (option.discountAmount != null && option.discountAmount > discount) {
                    discount = option.discountAmount;
                }
            }
        }
        if (discount > 0) {
            discountText.setText(discountText.getContext().getString(R.string.wine_club_save_up_to, String.valueOf(Math.round(discount))));
            discountText.setVisibility(TextView.VISIBLE);
        } else {
            discountText.setVisibility(TextView.GONE);
        }
        shippingText.setText(R.string.wine_club_shipping_included);
    }

    public static void bindDeliveryText(TextView deliveryText, int textRes, IxdaTix club) {
        IxdaTixTexts.setClubText(deliveryText, textRes, club);
    }
}
