package app.requests;

import com.soltator.databasemanager.vivinomodels.Vintage;

/** Reads a vintage from the server again and saves it over the stored copy. */
public class VintageSyncRequest extends VintageRefreshRequest {
    public final Vintage vintage;

    public VintageSyncRequest(Vintage vintage) {
        super(vintage.getId());
        this.vintage = vintage;
    }
}
