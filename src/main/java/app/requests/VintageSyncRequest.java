package app.requests;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.IOException;

import api.ApiClient;
import app.navigation.VintageMapper;
import network.ApiResponse;

/** Reads a vintage from the server again and saves it over the stored copy. */
public class VintageSyncRequest {
    public final Vintage vintage;

    public VintageSyncRequest(Vintage vintage) {
        this.vintage = vintage;
    }

    public void execute() throws IOException {
        ApiResponse<VintageBackend> response = ApiClient.getInstance().getService().getVintage(vintage.getId()).execute();
        if (response.isSuccessful() && response.body != null) {
            VintageMapper.saveVintage(response.body, false);
        }
    }
}
