/*
 * Handles the server's list of wine clubs. A failed response or a missing body is ignored.
 * Otherwise the first club, or null for an empty list, is stored as JSON in shared preferences (or
 * its key is removed) and posted to the view model. For a club and a signed-in user, the
 * subscription info is then fetched on a background thread and posted as well.
 */
package app.profile;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import api.ApiClient;
import app.checkout.ListAnimationHelper;

import com.soltator.jsonModels.IxdaTix;
import com.soltator.viewModels.ProfileViewModel;

import java.util.List;

/**
 * Keeps the first wine club the server offers the user, cached for the next start, and shows it.
 */
public class WineClubsCallback implements retrofit2.Callback<List<IxdaTix>> {
    public final ProfileViewModel model;
    /**
     * One thread shared by every callback, so subscription lookups run one at a time and never
     * block the thread the response is delivered on.
     */
    private static final ExecutorService SUBSCRIPTION_EXECUTOR = Executors.newSingleThreadExecutor();

    public WineClubsCallback(ProfileViewModel model) {
        this.model = model;
    }

    @Override
    public void onResponse(retrofit2.Call<List<IxdaTix>> call, retrofit2.Response<List<IxdaTix>> response) {
        if (!response.isSuccessful() || response.body() == null) {
            return;
        }
        IxdaTix club = response.body().isEmpty() ? null : response.body().get(0);
        if (club == null) {
            model.sharedPref.edit().remove(model.ixdaTixKey).apply();
        } else {
            model.sharedPref.edit().putString(model.ixdaTixKey, model.gson.toJson(club)).apply();
        }
        model.ixdaTixLiveData.postValue(club);
        // The member's subscription to the club (none for a guest) decides the tile: manage or join.
        if (club != null && !ApiClient.isAnonymousUser()) {
            SUBSCRIPTION_EXECUTOR.execute(() -> {
                try {
                    model.subscriptionInfoLiveData.postValue(ListAnimationHelper.getSubscriptionInfo(club));
                } catch (IOException e) {
                    Log.e("WineClubsCallback", "subscription", e);
                }
            });
        }
    }

    @Override
    public void onFailure(retrofit2.Call<List<IxdaTix>> call, Throwable t) {
    }
}
