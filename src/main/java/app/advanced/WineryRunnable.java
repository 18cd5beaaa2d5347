/*
 * Loads a wine's winery through the DAO, then counts down the view model's load latch. Any
 * throwable from the load is swallowed, so the countdown always happens and a thread waiting on
 * the latch is not left blocked.
 */
package app.advanced;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.viewModels.VintageDetailsViewModel;

import database.DaoProvider;

/** Case 2: the wine's winery from the database, one of the seven counted loads. */
public final class WineryRunnable implements Runnable {
    public final VintageDetailsViewModel target;
    public final Vintage vintage;
    public final Wine wine;
    public final int type;

    public WineryRunnable(VintageDetailsViewModel target, Vintage vintage, Wine wine, int type) {
        this.target = target;
        this.vintage = vintage;
        this.wine = wine;
        this.type = type;
    }

    @Override
    public void run() {
        // A null wine also lands in the catch here, so it still reaches the countdown.
        try {
            DaoProvider.wineryDao().load(wine.getWinery_id());
        } catch (Throwable ignored) {
        }
        target.loadLatch.countDown();
    }
}
