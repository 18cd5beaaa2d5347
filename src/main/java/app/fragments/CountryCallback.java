/*
 * A Retrofit callback that completes a deep dive with a country: it always calls
 * showDeepdiveResults with the stored list, grape and style. Only on a successful response is the
 * fetched country stored and passed on; a failure or error status passes the stored country
 * instead.
 */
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
public class CountryCallback implements retrofit2.Callback<CountryBackend> {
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
    public void onFailure(retrofit2.Call<CountryBackend> call, Throwable t) {
        owner.showDeepdiveResults(list, grape, style, country, null);
    }

    @Override
    public void onResponse(retrofit2.Call<CountryBackend> call, retrofit2.Response<CountryBackend> response) {
        if (response.isSuccessful()) {
            // This local shadows the field, so the stored Country is not used on this path.
            CountryBackend country = response.body();
            SqlConstants.storeCountry(country);
            owner.showDeepdiveResults(list, grape, style, country, null);
        } else {
            // An error status is handled like a network failure, so the owner still gets results.
            owner.showDeepdiveResults(list, grape, style, country, null);
        }
    }
}
