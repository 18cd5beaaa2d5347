package callbacks;

import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.viewModels.TopListDetailsViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import app.navigation.TopListCacheHelper;
import retrofit2.Response;

/**
 * Keeps a fetched top list in the local table and hands it to the view model; a failed fetch
 * hands on null.
 */
public class TopListCallback implements Callback<TopListBackend> {
    public final TopListDetailsViewModel viewModel;

    public TopListCallback(TopListDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<TopListBackend> call, Response<TopListBackend> response) {
        if (response.isSuccessful() && response.body() != null) {
            TopListCacheHelper.cache(response.body());
            viewModel.topListData.setValue(response.body());
        } else {
            viewModel.topListData.setValue(null);
        }
    }

    @Override
    public void onFailure(Call<TopListBackend> call, Throwable t) {
        viewModel.topListData.setValue(null);
    }
}
