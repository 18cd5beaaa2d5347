package app.tasks;

import android.util.Log;

import com.soltator.activities.CaptureCameraActivity;
import com.soltator.jsonModels.Mode;

import java.io.File;

import app.events.ExportFile;
import app.events.ImportFile;
import app.navigation.ImageFileFactory;
import app.scan.ScanUploader;
import scan.ScanMode;

/**
 * BackgroundTaskRunner's case 5, split off while that runner is left out of the build: uploads
 * the picture of a /scanner deep link's scan_label_url and hands it to the camera screen.
 */
public final class ScanUrlTask implements Runnable {
    public final CaptureCameraActivity captureCameraActivity;

    public ScanUrlTask(CaptureCameraActivity captureCameraActivity) {
        this.captureCameraActivity = captureCameraActivity;
    }

    @Override
    public void run() {
        boolean flag = false;
        try {
            File imageFile = ImageFileFactory.toFile(captureCameraActivity.labelUrl);
            new ScanUploader().upload(imageFile, captureCameraActivity.scanMode, Mode.LISTED);
            // Wine-list scans post ExportFile and every other mode posts ImportFile. Either way,
            // the flash flag is true only when the intent exists and carries KeyFlashStatus=true.
            if (captureCameraActivity.getIntent() != null && captureCameraActivity.getIntent().getBooleanExtra("KeyFlashStatus", false)) {
                flag = true;
            }
            if (ScanMode.WINE_LIST.equals(captureCameraActivity.scanMode)) {
                c00.b_2.b().h(new ExportFile(imageFile, true, flag));
                return;
            }
            c00.b_2.b().h(new ImportFile(imageFile, true, flag));
        } catch (Exception e) {
            Log.e("CaptureCameraActivity", "Exception: " + e);
        }
    }
}
