package jobs;

import android.util.Log;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.IOException;

import api.ApiClient;
import retrofit2.Response;

/**
 * Sends a user vintage to the server (added when it has no remote id yet, else updated).
 */
public class SaveUserVintageJob implements Runnable {
    public final UserVintage userVintage;
    /** Whether the drinking window is sent too. */
    public final Boolean withDrinkingWindow;
    /** Whether the remote id of an added row is stored locally. */
    public final Boolean storeId;

    public SaveUserVintageJob(UserVintage userVintage, Boolean withDrinkingWindow, Boolean storeId) {
        this.userVintage = userVintage;
        this.withDrinkingWindow = withDrinkingWindow;
        this.storeId = storeId;
    }

    @Override
    public void run() {
        SoltatorGoRestInterface service = ApiClient.getInstance().getService();
        UserVintageBackend body = new UserVintageBackend();
        body.setVintage_id(userVintage.getVintage_id());
        // The server takes the row's state whole: what is not sent is cleared there.
        body.setWishlisted_at(userVintage.getWishlisted_at());
        body.setRating(userVintage.getRating());
        body.setCellar_count(userVintage.getCellar_count());
        body.setCellared_at(userVintage.getCellared_at());
        body.setPersonal_note(userVintage.getPersonal_note());
        if (Boolean.TRUE.equals(withDrinkingWindow)) {
            body.drinking_window = userVintage.getDrinkingWindow();
        }
        try {
            Response<UserVintageBackend> response = userVintage.getId() == null
                    ? service.addUserVintage(userVintage.getUser_id(), body).execute()
                    : service.updateUserVintage(userVintage.getId(), body).execute();
            if (response.isSuccessful() && response.body() != null && userVintage.getId() == null && Boolean.TRUE.equals(storeId)) {
                userVintage.setId(response.body().getId());
                userVintage.update();
            }
        } catch (IOException e) {
            Log.w("SaveUserVintageJob", "user vintage not sent", e);
        }
    }
}
