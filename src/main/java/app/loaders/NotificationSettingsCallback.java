package app.loaders;

import com.soltator.jsonModels.Notification;
import com.soltator.viewModels.SettingsViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the user's notification settings to the settings screen's view model; a failed load
 * leaves the list empty.
 */
public class NotificationSettingsCallback implements Callback<List<Notification>> {
    public final SettingsViewModel viewModel;

    public NotificationSettingsCallback(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<Notification>> call, Response<List<Notification>> response) {
        if (response.isSuccessful() && response.body() != null) {
            viewModel.notifications.setValue(response.body());
        }
    }

    @Override
    public void onFailure(Call<List<Notification>> call, Throwable t) {
    }
}
