/*
 * Declares one Retrofit call that posts a subscription body to a club's subscriptions path, with
 * the club id filled into the path.
 */
package com.soltator.retrofit;

import com.soltator.jsonModels.IxdaTixBody;
import com.soltator.jsonModels.IxdaTixSubscription;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The wine club's REST service.
 */
public interface IxdaTixApi {

    @POST("wine_clubs/{club}/subscriptions")
    Call<IxdaTixSubscription> subscribeToIxdaTix(@Path("club") long clubId, @Body IxdaTixBody body);
}
