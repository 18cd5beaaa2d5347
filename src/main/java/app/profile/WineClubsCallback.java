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
public class WineClubsCallback implements k10.d_2<List<IxdaTix>> {
    public final ProfileViewModel model;
    private static final ExecutorService SUBSCRIPTION_EXECUTOR = Executors.newSingleThreadExecutor();

    public WineClubsCallback(ProfileViewModel model) {
        this.model = model;
    }

    @Override
    public void h(k10.b_2<List<IxdaTix>> call, k10.x_2<List<IxdaTix>> response) {
        if (!response.a() || response.b == null) {
            return;
        }
        IxdaTix club = response.b.isEmpty() ? null : response.b.get(0);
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
    public void c(k10.b_2<List<IxdaTix>> call, Throwable t) {
    }
}
