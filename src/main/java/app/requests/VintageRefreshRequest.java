package app.requests;

import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.IOException;

import api.ApiClient;
import app.navigation.VintageMapper;
import retrofit2.Response;

/** Reads a vintage by its id from the server and saves it over the stored copy. */
public class VintageRefreshRequest {
    public final long vintageId;

    public VintageRefreshRequest(long vintageId) {
        this.vintageId = vintageId;
    }

    public void execute() throws IOException {
        Response<VintageBackend> response = ApiClient.getInstance().getService().getVintage(vintageId).execute();
        if (response.isSuccessful() && response.body() != null) {
            VintageMapper.saveVintage(response.body(), false);
        }
    }
}
