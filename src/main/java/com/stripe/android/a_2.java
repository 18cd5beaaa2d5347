package com.stripe.android;

import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.restmanager.vivinomodels.VintageBackend;

/**
 * The app's lookup of the local vintage behind a backend vintage (a merged helper under a shrunk
 * name): the stored row with the backend's id, or null when it is not stored yet.
 */
public final class a_2 {
    public static Vintage a(VintageBackend backend, VintageDao vintageDao) {
        if (backend == null || backend.getId() == 0) {
            return null;
        }
        return vintageDao.load(backend.getId());
    }

    public static Vintage a(VintageBackend backend, DaoSession session) {
        return a(backend, session.getVintageDao());
    }
}
