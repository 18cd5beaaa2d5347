package callbacks;

import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.viewModels.TopListDetailsViewModel;

import app.api.ApiCall;
import app.api.RegionDetailCallback;
import app.navigation.TopListCacheHelper;
import network.ApiResponse;

/**
 * Keeps a fetched top list in the local table and hands it to the view model; a failed fetch
 * hands on null.
 */
public class TopListCallback implements RegionDetailCallback<TopListBackend> {
    public final TopListDetailsViewModel viewModel;

    public TopListCallback(TopListDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(ApiCall<TopListBackend> call, ApiResponse<TopListBackend> response) {
        if (response.isSuccessful() && response.body != null) {
            TopListCacheHelper.cache(response.body);
            viewModel.topListData.setValue(response.body);
        } else {
            viewModel.topListData.setValue(null);
        }
    }

    @Override
    public void onFailure(ApiCall<TopListBackend> call, Throwable t) {
        viewModel.topListData.setValue(null);
    }
}
