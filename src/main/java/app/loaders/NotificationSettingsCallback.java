package app.loaders;

import com.soltator.jsonModels.Notification;
import com.soltator.viewModels.SettingsViewModel;

import java.util.List;

import k10.b_2;
import k10.d_2;
import k10.x_2;

/**
 * Hands the user's notification settings to the settings screen's view model; a failed load
 * leaves the list empty.
 */
public class NotificationSettingsCallback implements d_2<List<Notification>> {
    public final SettingsViewModel viewModel;

    public NotificationSettingsCallback(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void h(b_2<List<Notification>> call, x_2<List<Notification>> response) {
        if (response.a() && response.b != null) {
            viewModel.notifications.setValue(response.b);
        }
    }

    @Override
    public void c(b_2<List<Notification>> call, Throwable t) {
    }
}
