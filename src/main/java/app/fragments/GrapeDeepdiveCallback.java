/*
 * A Retrofit callback that always finishes by calling showDeepdiveResults with the stored list,
 * grape, style and country. The deep dive body is passed only on a successful response; otherwise
 * null is passed, so the owner must handle a null deep dive.
 */
package app.fragments;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;

import java.util.List;

public class GrapeDeepdiveCallback implements retrofit2.Callback<GrapeDeepdive> {
    public final SearchAllSoltatorFragment2 owner;
    public final List list;
    public final Grape grape;
    public final WineStyle style;
    public final Country country;

    public GrapeDeepdiveCallback(SearchAllSoltatorFragment2 owner, List list, Grape grape, WineStyle style, Country country) {
        this.owner = owner;
        this.list = list;
        this.grape = grape;
        this.style = style;
        this.country = country;
    }

    @Override
    public void onFailure(retrofit2.Call<GrapeDeepdive> call, Throwable t) {
        owner.showDeepdiveResults(list, grape, style, country, null);
    }

    @Override
    public void onResponse(retrofit2.Call<GrapeDeepdive> call, retrofit2.Response<GrapeDeepdive> response) {
        // An unsuccessful status and a network failure (above) both lead to a null deep dive.
        owner.showDeepdiveResults(list, grape, style, country, response.isSuccessful() ? response.body() : null);
    }
}
