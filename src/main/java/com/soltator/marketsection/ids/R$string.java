package com.soltator.marketsection.ids;

/**
 * The marketsection module's string ids that the code imports as R$string, each the app's own.
 */
public final class R$string {
    public static final int oops_error = soltator.web.app.R.string.oops_error;
    public static final int shared_element_wineimage = soltator.web.app.R.string.shared_element_wineimage;
    public static final int something_went_wrong_please_try_again_later = soltator.web.app.R.string.something_went_wrong_please_try_again_later;
    public static final int handpicked_soltator_offers = soltator.web.app.R.string.handpicked_soltator_offers;
}
