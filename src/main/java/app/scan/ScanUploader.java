package app.scan;

import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.Mode;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.soltator.workers.DownloadUserWineDataWorker;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import api.ApiClient;
import app.navigation.VintageMapper;
import database.DaoProvider;
import retrofit2.Response;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import scan.ScanMode;

/**
 * Stores a label photo as a label scan with its user vintage, uploads it and records the server's
 * ids of both and the match it found. Blocks on the network: call it off the main thread.
 */
public class ScanUploader {

    public LabelScan upload(File photo, ScanMode scanMode, Mode mode) {
        if (scanMode == ScanMode.WINE_LIST) {
            // A wine list is read on its own screens, not uploaded as a label.
            return null;
        }
        LabelScan scan = new LabelScan();
        scan.setUser_id(CoreApplication.getUserId());
        scan.setImage_id("file://" + photo.getAbsolutePath());
        scan.setMatch_status(MatchStatus.Created);
        scan.setCreated_at(new Date());
        DaoProvider.getLabelScanDao().insert(scan);
        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(CoreApplication.getUserId());
        userVintage.setLocal_label_id(scan.getLocal_id());
        userVintage.setCreated_at(new Date());
        userVintage.setScanned_at(new Date());
        DaoProvider.getUserVintageDao().insert(userVintage);
        scan.setUser_vintage_id(userVintage.getLocal_id());
        upload(scan, userVintage, photo);
        return scan;
    }

    /**
     * Uploads the photo of a stored scan; the scan and its user vintage take the server's match. A
     * user vintage the server has already (a retake) stays the one wine there.
     */
    public void upload(LabelScan scan, UserVintage userVintage, File photo) {
        // A download (DownloadUserWineDataWorker) waits until the row has the server's id.
        synchronized (DownloadUserWineDataWorker.class) {
            try {
                RequestBody body = RequestBody.create(MediaType.parse(photo.getName().endsWith(".png") ? "image/png" : "image/jpeg"), photo);
                Response<LabelScanBackend> response = ApiClient.getInstance().getService().uploadLabel(photo.getName(), userVintage.getId(), body).execute();
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("upload refused");
                }
                LabelScanBackend backend = response.body();
                scan.setId(backend.getId());
                if (backend.user_vintage != null) {
                    userVintage.setId(backend.user_vintage.getId());
                }
                scan.setUpload_status(UploadStatus.Completed);
                scan.setMatch_status(backend.getMatch_status());
                if (backend.vintage != null) {
                    Vintage vintage = VintageMapper.saveVintage(backend.vintage, false);
                    scan.setVintage_id(vintage.getId());
                    userVintage.setVintage_id(vintage.getId());
                }
            } catch (IOException | RuntimeException e) {
                Log.w("ScanUploader", "upload failed", e);
                scan.setUpload_status(UploadStatus.Failed);
            }
            scan.update();
            userVintage.update();
        }
    }
}
