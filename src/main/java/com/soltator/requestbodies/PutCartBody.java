/*
 * An immutable request body: every field is final and set once by the constructor, which takes its
 * values in the same order as the fields are declared.
 */
package com.soltator.requestbodies;

/**
 * The changes to a cart: promo code (null removes it), shipping destination, ice pack, carrier
 * and pickup location.
 */
public class PutCartBody {

    public final String coupon_code;
    public final String shipping_country;
    public final String shipping_state;
    /**
     * A primitive boolean always carries a value, unlike the String and Long fields beside it,
     * which can be null.
     */
    public final boolean ice_pack;
    public final String shipping_zip;
    public final String carrier_service_system_id;
    /**
     * Long rather than long, so a cart without a pickup location can pass null here.
     */
    public final Long pickup_location_id;

    public PutCartBody(String couponCode, String shippingCountry, String shippingState, boolean icePack, String shippingZip,
            String carrierServiceSystemId, Long pickupLocationId) {
        this.coupon_code = couponCode;
        this.shipping_country = shippingCountry;
        this.shipping_state = shippingState;
        this.ice_pack = icePack;
        this.shipping_zip = shippingZip;
        this.carrier_service_system_id = carrierServiceSystemId;
        this.pickup_location_id = pickupLocationId;
    }
}
