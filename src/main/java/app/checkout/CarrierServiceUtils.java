/*
 * Helpers for the checkout's carrier-service choices. bindCarrierServiceRow fills one list row
 * with the selection state, the name, an optional delivery estimate and a price.
 * formatPickupLocation turns a pickup location into multi-line text. serviceTypeOf and
 * findSelectedService map the service_type string of a service, or of the cart's selected service,
 * to a ServiceType. removeUnavailableServices prunes the stored services list of a cart, keeping
 * priced services and keeping relay services only when the pickup_locations override is 1.
 */
package app.checkout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.navigation.CartStore;
import app.navigation.FeatureFlags;
import app.navigation.OverrideKey;
import app.navigation.SqlConstants;
import app.shipping.CarrierServiceViewHolder;
import app.sorting.CarrierServiceComparators;

import com.soltator.CoreApplication;
import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.databasemanager.othermodels.CartTotal;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.PickupLocation;
import com.soltator.views.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class CarrierServiceUtils {
    public static final Comparator<CarrierService> SERVICE_ORDER = CarrierServiceComparators.DEFAULT;

    public enum ServiceType {
        STANDARD("Standard"),
        EXPRESS("Express"),
        RELAY("Relay", "Other"),
        OTHER("Other");
        
        public final String label;

        private ServiceType(String str) {
            this.label = str;
        }

        private ServiceType(String str, String str2) {
            this.label = str2;
        }
    }

    public interface CarrierServiceListener {
        void onServiceSelected(CarrierService carrierService);
    }

    /**
     * Binds the service at position i of list into holder. selectedId must be non-null because
     * equals is called on it; a service whose own id is null is simply shown unchecked.
     */
    @SuppressLint("SetTextI18n")
    public static void bindCarrierServiceRow(CarrierServiceViewHolder holder, int i, List<CarrierService> list, String selectedId, Context context) {
        BigDecimal shippingAmount;
        CarrierService services = list.get(i);
        holder.selector.setChecked(selectedId.equals(services.carrierServiceSystemId));
        holder.name.setText(services.serviceDisplayName);
        // Both branches set visibility, so a reused holder never keeps the previous row's estimate
        // state.
        if (services.shipping_estimate == null) {
            holder.estimate.setVisibility(View.GONE);
        } else {
            holder.estimate.setText(services.shipping_estimate);
            holder.estimate.setVisibility(View.VISIBLE);
        }
        CartTotal cartTotal = services.cart_total;
        // The cart-level shipping amount wins; priceIncludingTax is used only when cart_total or
        // its shipping_amount is null. Example: shipping_amount 4.95 with priceIncludingTax 6.00
        // shows 4.95.
        if (cartTotal == null || (shippingAmount = cartTotal.shipping_amount) == null) {
            shippingAmount = services.priceIncludingTax;
        }
        // BigDecimal.equals also compares scale, so only an unscaled zero takes this branch, and
        // 0.00 falls through to the price formatter. A zero in US dollars reads as included and
        // any other currency reads as free. The early return keeps the smoke_light colour below
        // from replacing cash_bold.
        if (BigDecimal.ZERO.equals(shippingAmount)) {
            holder.price.setText(Currency.getInstance(Locale.US).getCurrencyCode().equals(services.currencyCode.getCurrencyCode()) ? R.string.included : R.string.free);
            holder.price.setTextColor(ContextCompat.getColor(context, R.color.cash_bold));
            return;
        }
        holder.price.setText(TextUtils.avgPriceFormatter(shippingAmount.doubleValue(), services.currencyCode, CoreApplication.instance));
        holder.price.setTextColor(ContextCompat.getColor(context, R.color.smoke_light));
    }

    public static String pickupLocationText(CartBackend cartBackend) {
        return formatPickupLocation(cartBackend.pickup_location_details);
    }

    /**
     * Builds one line per present part in a fixed order: name, street, second street line, zip,
     * city, state, then the country name looked up from the lower-cased code. Null or empty parts
     * add no blank line, so a location with only street and city becomes three lines. A null
     * location yields an empty string.
     */
    public static String formatPickupLocation(PickupLocation pickupLocation) {
        StringBuilder sb = new StringBuilder("");
        if (pickupLocation != null) {
            sb.append(pickupLocation.name);
            if (pickupLocation.address != null) {
                if (!android.text.TextUtils.isEmpty(pickupLocation.address.getStreet())) {
                    sb.append("\n");
                    sb.append(pickupLocation.address.getStreet());
                }
                if (!android.text.TextUtils.isEmpty(pickupLocation.address.getStreet2())) {
                    sb.append("\n");
                    sb.append(pickupLocation.address.getStreet2());
                }
                if (!android.text.TextUtils.isEmpty(pickupLocation.address.getZip())) {
                    sb.append("\n");
                    sb.append(pickupLocation.address.getZip());
                }
                if (!android.text.TextUtils.isEmpty(pickupLocation.address.getCity())) {
                    sb.append("\n");
                    sb.append(pickupLocation.address.getCity());
                }
                if (!android.text.TextUtils.isEmpty(pickupLocation.address.getState())) {
                    sb.append("\n");
                    sb.append(pickupLocation.address.getState());
                }
                if (!android.text.TextUtils.isEmpty(pickupLocation.address.getCountry())) {
                    sb.append("\n");
                    sb.append(SqlConstants.getCountryName(pickupLocation.address.getCountry().toLowerCase()));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Returns the type of the first service in carrier_service_details whose id matches the cart's
     * carrier_service_system_id. It returns null when the cart is null, has no selected id or no
     * service list, or when no service matches.
     */
    public static ServiceType findSelectedService(CartBackend cartBackend) {
        if (!(cartBackend == null || android.text.TextUtils.isEmpty(cartBackend.carrier_service_system_id) || cartBackend.carrier_service_details == null)) {
            for (CarrierService carrierService : cartBackend.carrier_service_details) {
                if (cartBackend.carrier_service_system_id.equals(carrierService.carrierServiceSystemId)) {
                    return serviceTypeOf(carrierService);
                }
            }
        }
        return null;
    }

    /**
     * Matching is case-insensitive, so "EXPRESS" maps to EXPRESS. A null service, a null type or
     * any unknown value falls back to OTHER, so the result is never null.
     */
    public static ServiceType serviceTypeOf(CarrierService carrierService) {
        String str = carrierService != null ? carrierService.service_type : null;
        if ("standard".equalsIgnoreCase(str)) {
            return ServiceType.STANDARD;
        }
        if ("express".equalsIgnoreCase(str)) {
            return ServiceType.EXPRESS;
        }
        if ("relay".equalsIgnoreCase(str)) {
            return ServiceType.RELAY;
        }
        return ServiceType.OTHER;
    }

    /**
     * Edits the service list of the cart returned by CartStore in place, through the iterator so
     * that removing during the loop does not throw ConcurrentModificationException. Null entries
     * and services without priceIncludingTax are dropped. Relay services are dropped unless the
     * override reads exactly 1. A null list is left alone.
     */
    public static void removeUnavailableServices(final long cartId) {
        ArrayList<CarrierService> services = CartStore.getCart(cartId).carrier_service_details;
        if (services != null) {
            Iterator<CarrierService> iterator = services.iterator();
            while (iterator.hasNext()) {
                CarrierService carrierService = iterator.next();
                if (carrierService == null || carrierService.priceIncludingTax == null) {
                    iterator.remove();
                } else if (ServiceType.RELAY.equals(serviceTypeOf(carrierService))) {
                    if (FeatureFlags.getInstance().getLong(OverrideKey.pickup_locations) != 1L) {
                        iterator.remove();
                    }
                }
            }
        }
    }

}
