/*
 * A Retrofit callback for a vintage load that acts only while the owner's activity is present and
 * not finishing. Otherwise nothing happens: the loading view stays and the listener is not called.
 */
package app.fragments;

import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.AnimationUtils;

import app.navigation.VintageMapper;
import app.search.VintageLoader;

public class VintageCallback implements retrofit2.Callback<VintageBackend> {
    public final SearchAllSoltatorFragment2 owner;
    public final VintageLoader.Listener callback;

    public VintageCallback(SearchAllSoltatorFragment2 owner, VintageLoader.Listener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(retrofit2.Call<VintageBackend> call, Throwable t) {
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            AnimationUtils.hideView(owner.host.getLoadingView());

            // A network failure hides the loader and reports false.
            callback.onResult(false);
        }
    }

    @Override
    public void onResponse(retrofit2.Call<VintageBackend> call, retrofit2.Response<VintageBackend> response) {
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            if (response.isSuccessful()) {
                VintageBackend vintage = response.body();
                // Only a successful body is saved; an error status saves nothing.
                VintageMapper.saveVintage(vintage, false);
            }
            AnimationUtils.hideView(owner.host.getLoadingView());

            // Any HTTP response, successful or not, reports true; only the failure handler reports
            // false.
            callback.onResult(true);
        }
    }
}
