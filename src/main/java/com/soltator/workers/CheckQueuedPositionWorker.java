/*
 * Polls the server for label scans still waiting to be matched. enqueue gathers server label ids
 * from scans and plain ids into one long array. send asks about each id and copies the match
 * status onto the stored scan. When a vintage came back, it saves it and points the user's wines
 * of that scan at it, then posts every updated scan in one MatchedScans event.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import api.ApiClient;
import app.events.MatchedScans;
import app.navigation.VintageMapper;
import database.DaoProvider;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

/**
 * Asks the server how far label scans waiting to be matched have come, stores their match status
 * (a match also on the user's wine of the scan) and posts the scans as MatchedScans for the
 * screens showing them.
 */
public class CheckQueuedPositionWorker extends ConnectedWorker {

    public CheckQueuedPositionWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** Takes scans, remote label ids, or both; either may be null. */
    public static void enqueue(List<LabelScan> scans, List<Long> labelIds) {
        // LinkedHashSet drops duplicates and keeps first-seen order: scans with ids 5, null and 7
        // plus label ids [7, 9] give {5, 7, 9}.
        Set<Long> ids = new LinkedHashSet<>();
        if (scans != null) {
            for (LabelScan scan : scans) {
                // A scan without a server id yet cannot be asked about, so it is left out.
                if (scan.getId() != null) {
                    ids.add(scan.getId());
                }
            }
        }
        if (labelIds != null) {
            ids.addAll(labelIds);
        }
        // No work is queued when there is nothing to ask about.
        if (ids.isEmpty()) {
            return;
        }
        long[] array = new long[ids.size()];
        int i = 0;
        for (Long id : ids) {
            array[i++] = id;
        }
        enqueue(new Data.Builder().putLongArray("label_ids", array).build(), CheckQueuedPositionWorker.class);
    }

    @Override
    public boolean send() throws IOException {
        List<LabelScan> updated = new ArrayList<>();
        for (long id : getInputData().getLongArray("label_ids")) {
            Response<LabelScanBackend> response = ApiClient.getInstance().getService().getLabelQueuePosition(id).execute();
            // A failed or empty answer skips only this id; the remaining ids are still asked.
            if (!response.isSuccessful() || response.body() == null) {
                continue;
            }
            // Looked up by server id, so a scan no longer stored locally is skipped.
            LabelScan scan = DaoProvider.getLabelScanDao().queryBuilder().where(LabelScanDao.Properties.Id.eq(id)).unique();
            if (scan == null) {
                continue;
            }
            scan.setMatch_status(response.body().getMatch_status());
            if (response.body().getVintage_id() != null) {
                scan.setVintage_id(response.body().getVintage_id());
                // The user's wine of the scan takes the matched vintage, so its page opens.
                VintageMapper.saveVintage(response.body().vintage, false);
                // The user's wines are tied to the scan by its local id, not its server id.
                for (UserVintage userVintage : DaoProvider.getUserVintageDao().queryBuilder()
                        .where(UserVintageDao.Properties.Local_label_id.eq(scan.getLocal_id())).list()) {
                    userVintage.setVintage_id(response.body().getVintage_id());
                    userVintage.update();
                }
            }
            // Saved even without a vintage, so the new match status alone is kept.
            DaoProvider.getLabelScanDao().update(scan);
            updated.add(scan);
        }
        // A plain post, not sticky, so only screens registered now receive it; nothing is posted
        // when no scan changed.
        if (!updated.isEmpty()) {
            EventBus.getDefault().post(new MatchedScans(updated));
        }
        // Skipped and stored ids both count as done; only an IOException from a call ends send
        // early.
        return true;
    }
}
