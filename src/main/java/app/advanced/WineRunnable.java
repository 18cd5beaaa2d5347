package app.advanced;

import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.viewModels.VintageDetailsViewModel;

import database.DaoProvider;

/**
 * Case 10: the vintage's match for the user (the REST interface serves none, so nothing is
 * posted); case 11: the wine's style, one of the seven counted loads.
 */
public final class WineRunnable implements Runnable {
    public final VintageDetailsViewModel target;
    public final Object arg;
    public final int type;

    public WineRunnable(VintageDetailsViewModel target, Object arg, int type) {
        this.target = target;
        this.arg = arg;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 10:
                break;
            default: {
                Wine wine = (Wine) arg;
                try {
                    DaoProvider.wineStyleDao().load(wine.getStyle_id());
                } catch (Throwable ignored) {
                }
                target.loadLatch.countDown();
                break;
            }
        }
    }
}
