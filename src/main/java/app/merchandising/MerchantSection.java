/*
 * Shows the selling merchant's name as one line of the order screen, and marks the section visible
 * only when a merchant was given.
 */
package app.merchandising;

import com.soltator.restmanager.vivinomodels.MerchantBackend;

import section.SectionHost;

/** The merchant that sells the order. */
public class MerchantSection extends OneLineSection {

    private final MerchantBackend merchant;

    public MerchantSection(SectionHost host, MerchantBackend merchant) {
        super(host);
        this.merchant = merchant;
        visible = merchant != null;
    }

    @Override
    String text() {
        return merchant.name;
    }
}
