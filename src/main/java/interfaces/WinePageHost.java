/*
 * Lists what the rows of a wine page read from the screen that hosts them. This covers the
 * vintage, currency, market section, prices, offers, wishlist and cart state. It also lists what
 * rows report back, such as wishlist responses, price requests, checkout prices and expired
 * offers.
 */
package interfaces;

import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

import org.json.JSONObject;

import app.navigation.MarketSection;

/**
 * The screen a wine page's rows live in: its vintage, wishlist, prices and offers.
 */
public interface WinePageHost {
    /**
     * The flag tells the host whether the response answers adding to the wishlist or removing from
     * it.
     */
    void onWishlistResult(JSONObject response, boolean isAddingToWishlist);

    String getCurrencyCode();

    MarketSection getMarketSection();

    AppCompatActivity getHostActivity();

    Vintage getVintage();

    void showReplacementText(int replacementText);

    boolean isWishlisted();

    boolean isLoading();

    /**
     * Paired with getCountDownTimer, so a countdown started by a row is kept by the host rather
     * than by the row.
     */
    void setCountDownTimer(CountDownTimer countDown);

    CountDownTimer getCountDownTimer();

    int getPriceCount();

    WineActionListener getWineActionListener();

    void onPricesRequested();

    boolean isPremiumOffer();

    boolean isInCart();

    void onOfferExpired();

    int getOfferCount();

    void onCheckoutPrice(CheckoutPriceBackend checkoutPrice);

    boolean isPriceVisible();
}
