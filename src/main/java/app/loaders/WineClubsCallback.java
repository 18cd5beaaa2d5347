package app.loaders;

import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.viewModels.MainViewModel;
import com.soltator.viewModels.ProfileViewModel;

import java.util.List;

/**
 * Caches the first wine club the server offers at start, under the key the profile tab reads it
 * from; an empty answer drops the cached club.
 */
public class WineClubsCallback implements retrofit2.Callback<List<IxdaTix>> {
    public final MainViewModel model;

    public WineClubsCallback(MainViewModel model) {
        this.model = model;
    }

    @Override
    public void onResponse(retrofit2.Call<List<IxdaTix>> call, retrofit2.Response<List<IxdaTix>> response) {
        if (!response.isSuccessful() || response.body() == null || model.preferences == null) {
            return;
        }
        String key = ProfileViewModel.IXDATIX_KEY + CoreApplication.getCurrentUserId();
        if (response.body().isEmpty()) {
            model.preferences.edit().remove(key).apply();
        } else {
            model.preferences.edit().putString(key, new Gson().toJson(response.body().get(0))).apply();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<List<IxdaTix>> call, Throwable t) {
    }
}
