/*
 * Runnable that carries one of two checkout jobs, and the constructor used picks which one. Kind 0
 * finishes a payment once an address comes back: it either asks CartUpdater to refresh the cart
 * with the shipping address and hands over a GooglePayCallback to finish later, or it submits the
 * payment at once from the current cart. Kind 1 loads one merchant's vintages and builds an extra
 * market band from them. The generic target, payload and id fields hold the objects each case
 * casts back. Kind 1 sends its request with execute(), which blocks the calling thread until the
 * reply arrives.
 */
package app.listeners2;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseGooglePayActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.vivinomodels.ExploreResult;

import java.util.Collections;
import java.util.List;

import app.adapters.MarketBand;
import analytics.Analytics;
import api.ApiClient;
import app.bands.BandType;
import cache.MarketBandCache;
import app.cart.CartBandHost;
import database.DaoProvider;
import app.market.AddMoreFromMerchantBand;
import app.navigation.CartUpdater;
import app.navigation.CheckoutValidator;
import app.navigation.LocaleSettings;
import app.navigation.MarketSection;
import app.navigation.PriceHelper;
import app.navigation.ShipToRules;
import app.navigation.VintageMapper;
import app.payment.PaymentUrls;

public final class CheckoutDispatchTask implements Runnable {

  /**
   * 0 for the address and payment job, 1 for the merchant band job; only the constructors set it,
   * and run reads it to pick a case.
   */
  public final int kind;

  /**
   * A GooglePayAddressCallback for kind 0, an AddMoreFromMerchantBand for kind 1.
   */
  public final Object target;

  /**
   * The AddressFormat for kind 0, which may be null, or the MerchantBandCallback for kind 1.
   */
  public final Object payload;

  /**
   * The payment order id for kind 0, the merchant id for kind 1.
   */
  public final long id;

  public CheckoutDispatchTask(GooglePayAddressCallback target, AddressFormat af, long id) {
    this.kind = 0;
    this.target = target;
    this.payload = af;
    this.id = id;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0: {
        GooglePayAddressCallback holder = (GooglePayAddressCallback) target;
        AddressFormat addressFormat = (AddressFormat) payload;
        long paymentOrderId = id;
        // A null address format gives a null shipTo, which is passed on to ShipToRules and
        // CartUpdater as it is.
        ShipTo shipTo = addressFormat != null ? addressFormat.ship_to : null;

        // This runs before either branch, so the progress indicator is hidden even when nothing is
        // submitted.
        holder.activity.hideProgress();

        // The cart is refreshed with the shipping address when zip code or state call for it
        boolean needsCartUpdate = (ShipToRules.usesZipCode(shipTo)
            && CheckoutValidator.shouldUpdateForZip(false, holder.activity.cart, holder.activity.purchaseOrder))
            || (ShipToRules.usesState(shipTo)
            && CheckoutValidator.shouldUpdateForState(holder.activity.getResources(), false, holder.activity.cart, holder.activity.purchaseOrder));

        if (needsCartUpdate) {
          // Nothing is submitted here; GooglePayCallback submits the payment under the same
          // payment order id once the updated cart loads.
          CartUpdater.updateShippingAddress(
              holder.activity,
              shipTo,
              holder.activity.cart,
              holder.activity.purchaseOrder.shipping.address.zip,
              holder.activity.purchaseOrder.shipping.address.state,
              false,
              new GooglePayCallback(holder, paymentOrderId)
          );
        } else {
          // An invalid cart stops here, with nothing submitted and no error shown. Otherwise the
          // cart total and the confirm URL are stored on the order before it is submitted.
          if (holder.activity.cart.valid) {
            holder.activity.purchaseOrder.seen_total = holder.activity.cart.total_amount;
            holder.activity.purchaseOrder.pay_confirm_url = PaymentUrls.confirmUrl(holder.activity.cart.id);
            BaseGooglePayActivity.submitPayment(holder.activity, paymentOrderId, holder.activity.purchaseOrder);
          }
        }
        break;
      }
      case 1: {
        AddMoreFromMerchantBand holder = (AddMoreFromMerchantBand) target;
        long merchantId = id;
        AddMoreFromMerchantBand.MerchantBandCallback band = (AddMoreFromMerchantBand.MerchantBandCallback) payload;

        // Any exception thrown in this block is caught and dropped, whether from the network call
        // or from casting band to CartBandHost. In that case onMerchantBandReady is not called.
        try {
          // These are set before the request, so they stay set even when the request fails.
          holder.merchantId = merchantId;
          holder.merchant = DaoProvider.merchantDao().load(merchantId);

          // A synchronous query filtered to this merchant id only, plus the country code and the
          // saved pref_key_state value, which is null if none was saved.
          retrofit2.Response response = ApiClient
              .getInstance()
              .getService()
              .exploreUWPP(
                  null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  Collections.singletonList(merchantId),
                  null,
                  null,
                  null,
                  null,
                  null,
                  LocaleSettings.getCountryCode(),
                  CoreApplication.instance.getPreferences().getString("pref_key_state", null),
                  null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  0,
                  null,
                  null,
                  null,
                  Boolean.FALSE,
                  null,
                  null,
                  false,
                  null,
                  null,
                  null,
                  true,
                  true,
                  null
              ).execute();

          if (response.isSuccessful()) {
            ExploreResult result = (ExploreResult) response.body();
            if (result != null) {
              List<Vintage> results = VintageMapper.toVintages(PriceHelper.extract(result, true).items);
              // A band is built only when more than one vintage comes back. With zero or one,
              // holder.band keeps its earlier value and the callback is not told.
              if (results.size() > 1) {
                MarketBand marketBand = new MarketBand(
                    holder.activity,
                    Analytics.AnalyticsEvent.MARKET_ACTION_BAND,
                    MarketSection.MARKET_BESTSELLERS,
                    false,
                    BandType.ADD_MORE_FROM_MERCHANT
                );
                holder.band = marketBand;
                List<Vintage> bandVintages = marketBand.vintages;
                // If the new band has no vintages list, the results are not added, but the band is
                // still titled, cached and reported ready.
                if (bandVintages != null) {
                  bandVintages.addAll(results);
                  marketBand.refresh();
                }
                holder.band.showTitle = true;
                holder.band.title = "Complete your cart from merchant";
                MarketBandCache.cacheVintages(results);
                ((CartBandHost) band).onMerchantBandReady();
              }
            }
          }
        } catch (Exception _ignore) {
        }
        break;
      }
    }
  }

  /**
   * Constructor for kind 1: the merchant id goes into id and the callback into payload.
   */
  public CheckoutDispatchTask(AddMoreFromMerchantBand holder, long merchantId, AddMoreFromMerchantBand.MerchantBandCallback band) {
    this.kind = 1;
    this.target = holder;
    this.id = merchantId;
    this.payload = band;
  }
}
