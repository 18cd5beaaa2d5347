package com.soltator.jsonModels;

import java.io.Serializable;
import java.util.Date;

/**
 * A deal on a checkout price, with what its promotion page tells.
 */
public class Deal implements Serializable {

    public PromoPageInformation promo_page_information;

    public static class PromoPageInformation implements Serializable {
        /** When the offer ends. */
        public Date offer_end_date;
    }
}
