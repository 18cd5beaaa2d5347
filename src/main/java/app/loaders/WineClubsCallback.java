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
public class WineClubsCallback implements k10.d_2<List<IxdaTix>> {
    public final MainViewModel model;

    public WineClubsCallback(MainViewModel model) {
        this.model = model;
    }

    @Override
    public void h(k10.b_2<List<IxdaTix>> call, k10.x_2<List<IxdaTix>> response) {
        if (!response.a() || response.b == null || model.preferences == null) {
            return;
        }
        String key = ProfileViewModel.IXDATIX_KEY + CoreApplication.getCurrentUserId();
        if (response.b.isEmpty()) {
            model.preferences.edit().remove(key).apply();
        } else {
            model.preferences.edit().putString(key, new Gson().toJson(response.b.get(0))).apply();
        }
    }

    @Override
    public void c(k10.b_2<List<IxdaTix>> call, Throwable t) {
    }
}
