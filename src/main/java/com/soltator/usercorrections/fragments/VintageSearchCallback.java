/*
 * Handles the result of an asynchronous Retrofit request for a vintage on behalf of a search
 * results screen. A successful body goes to VintageMapper.saveVintage. On a success, an error
 * response or a failure, the owner's loading view is hidden and the listener is told whether the
 * request succeeded. None of this happens once the handler reports that it is finishing.
 */
package com.soltator.usercorrections.fragments;

import app.lookup.VintageLookup;

import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.AnimationUtils;

import app.navigation.VintageMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VintageSearchCallback implements Callback<VintageBackend> {
    public final SearchVintageResultsFragment.ResultHandler handler;
    public final VintageLookup.Listener callback;

    public VintageSearchCallback(SearchVintageResultsFragment.ResultHandler resultHandler, VintageLookup.Listener listener) {
        this.handler = resultHandler;
        this.callback = listener;
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<VintageBackend> call, Throwable th) {
        // Once the handler is finishing, the callback does nothing: the loading view stays as it
        // is and the listener is never called.
        if (!this.handler.isFinishing()) {
            AnimationUtils.hideView(this.handler.owner.loadingView);
            this.callback.onFinished(false);
        }
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
        if (!this.handler.isFinishing()) {
            if (response.isSuccessful()) {
                // Only a successful response is stored; onFinished below reports
                // whether it was.
                VintageMapper.saveVintage(response.body(), false);
            }
            // The listener is told before the loading view is hidden, the reverse of the order in
            // onFailure.
            this.callback.onFinished(response.isSuccessful());
            AnimationUtils.hideView(this.handler.owner.loadingView);
        }
    }
}
