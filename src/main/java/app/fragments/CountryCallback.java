package app.fragments;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.vivinomodels.CountryBackend;

import app.navigation.SqlConstants;

import java.util.List;

/**
 * Callback for a country request.
 */
public class CountryCallback implements k10.d_2<CountryBackend> {
    public final SearchAllSoltatorFragment2 owner;
    public final List list;
    public final Grape grape;
    public final WineStyle style;
    public final Country country;

    public CountryCallback(SearchAllSoltatorFragment2 owner, List list, Grape grape, WineStyle style, Country country) {
        this.owner = owner;
        this.list = list;
        this.grape = grape;
        this.style = style;
        this.country = country;
    }

    @Override
    public void c(k10.b_2<CountryBackend> call, Throwable t) {
        // On error, the country passed in at construction is used.
        owner.showDeepdiveResults(list, grape, style, country, null);
    }

    @Override
    public void h(k10.b_2<CountryBackend> call, k10.x_2<CountryBackend> response) {
        if (response.a()) {
            // This local shadows the field, so the fetched country is stored and shown. The
            // unsuccessful branch passes the field's country instead.
            CountryBackend country = response.b;
            SqlConstants.storeCountry(country);
            owner.showDeepdiveResults(list, grape, style, country, null);
        } else {
            owner.showDeepdiveResults(list, grape, style, country, null);
        }
    }
}
