package com.soltator.requestbodies;

/**
 * The changeable parts of a cart: promo code and shipping choices.
 */
public class PutCartBody {

    public String coupon_code;
    public String shipping_country;
    public String shipping_state;
    public Boolean ice_pack;
    public String shipping_zip;
    public String carrier_service_system_id;
    public Long pickup_location_id;

    public PutCartBody(String couponCode, String shippingCountry, String shippingState, Boolean icePack, String shippingZip, String carrierServiceSystemId, Long pickupLocationId) {
        this.coupon_code = couponCode;
        this.shipping_country = shippingCountry;
        this.shipping_state = shippingState;
        this.ice_pack = icePack;
        this.shipping_zip = shippingZip;
        this.carrier_service_system_id = carrierServiceSystemId;
        this.pickup_location_id = pickupLocationId;
    }
}
