package com.soltator.fragments;

import androidx.lifecycle.MutableLiveData;

import com.soltator.databasemanager.vivinomodels.Merchant;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The merchants of a screen by id: read from the database and, for the ids it lacks, fetched from
 * the server, one job at a time on the executor. merchantMap tells the screen of each change.
 */
public class MerchantRepository {

    /** Told, through its screen, when the merchants asked for were read. */
    public interface Listener {
    }

    public final List<Merchant> merchants = new ArrayList<>();
    /** Ids read from the database. */
    public final Set<Long> loadedIds = new HashSet<>();
    /** Ids asked of the server and not answered yet. */
    public final Set<Long> pendingIds = new HashSet<>();
    public final MutableLiveData<Map<Long, Merchant>> merchantMap = new MutableLiveData<>();
    public final Executor executor = Executors.newSingleThreadExecutor();

    /** The ids (numbers or their text) as numbers. */
    public static List<Long> collectMerchantIds(List ids) {
        List<Long> result = new ArrayList<>();
        for (Object id : ids) {
            result.add(Long.valueOf(String.valueOf(id)));
        }
        return result;
    }
}
