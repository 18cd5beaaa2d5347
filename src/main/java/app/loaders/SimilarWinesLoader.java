/*
 * Blocking loader. load sends the similar-vintages request with the vintage id, limit and price
 * flag, and waits for the answer. It saves each returned vintage through VintageMapper and
 * collects the saved ones in vintages.
 */
package app.loaders;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import retrofit2.Call;
import app.navigation.VintageMapper;
import retrofit2.Response;

/**
 * Loads the wines like a vintage from the server (on the calling thread) and stores them; with
 * withPrices only the ones that can be bought.
 */
public class SimilarWinesLoader {
    public final long vintageId;
    public final int limit;
    public final boolean withPrices;
    public final List<Vintage> vintages = new ArrayList<>();

    public SimilarWinesLoader(long vintageId, int limit, boolean withPrices) {
        this.vintageId = vintageId;
        this.limit = limit;
        this.withPrices = withPrices;
    }

    /**
     * call.execute blocks the current thread, so on Android this cannot run on the main thread,
     * and an IOException passes to the caller. An unsuccessful or empty response leaves vintages
     * unchanged, and each call appends, so calling twice can hold duplicates.
     */
    public void load() throws IOException {
        Call<List<VintageBackend>> call = ApiClient.getInstance().getService().getSimilarVintages(vintageId, limit, withPrices);
        Response<List<VintageBackend>> response = call.execute();
        if (response.isSuccessful() && response.body() != null) {
            for (VintageBackend backend : response.body()) {
                // Entries for which the mapper returns null are skipped, so vintages can hold
                // fewer items than the server sent.
                Vintage vintage = VintageMapper.saveVintage(backend, false);
                if (vintage != null) {
                    vintages.add(vintage);
                }
            }
        }
    }
}
