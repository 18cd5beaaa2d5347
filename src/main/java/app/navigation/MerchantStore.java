/*
 * Maps server merchants to local Merchant rows by id, name and status and writes them with
 * insertOrReplace, so saving a merchant again replaces the row with the same key.
 */
package app.navigation;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import java.util.List;

import database.DaoProvider;

/**
 * Keeps merchants from the server in the local database.
 */
public class MerchantStore {
    public static void save(MerchantBackend backend) {
        // A null entry is skipped, so saveAll tolerates nulls inside the list but not a null list.
        if (backend == null) {
            return;
        }
        Merchant merchant = new Merchant();
        merchant.setId(backend.id);
        merchant.setName(backend.name);
        merchant.setStatus(backend.status);
        DaoProvider.getMerchantDao().insertOrReplace(merchant);
    }

    public static void saveAll(List<MerchantBackend> backends) {
        for (MerchantBackend backend : backends) {
            save(backend);
        }
    }
}
