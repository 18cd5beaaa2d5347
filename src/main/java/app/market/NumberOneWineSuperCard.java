/*
 * Supplies the number-one-wine super card's text: a fixed localized subtitle and a title naming
 * the user's region, read from saved preferences.
 */
package app.market;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.marketsection.R;

import java.util.Locale;

import host.BandHost;
import app.bands.BandType;

public class NumberOneWineSuperCard extends MarketBand {
    public NumberOneWineSuperCard(BandHost source, FragmentActivity activity) {
        super(source, activity);
    }

    @Override public BandType getBandType() {
        return BandType.SUPER_CARD_NUMBER_ONE_WINE;
    }

    @Override public String getSubtitle() {
        return activity.getString(R.string.supercard_headline_number_one_wine);
    }

    @Override public String getTitle() {
        // For "us", the title is the state name looked up from the stored short code. Otherwise it
        // is the country's display name in the app language: code "fr" with language "en" gives
        // France, and an empty stored code gives an empty name.
        String countryCode = CoreApplication.instance.getPreferences().getString("pref_key_country", "");
        if ("us".equals(countryCode)) {
            String stateShortName = CoreApplication.instance.getPreferences().getString("pref_key_state", "");
            return Address.getStateName(stateShortName, activity.getResources());
        } else {
            final Locale locale = new Locale(CoreApplication.locale.getLanguage(), countryCode);
            return locale.getDisplayCountry();
        }
    }
}
