package upload;

import android.util.Log;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jsonModels.Mode;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import app.events.LocalWineEvent;
import app.navigation.ImageFileFactory;
import app.scan.ScanUploader;
import scan.ScanMode;

/**
 * Saves a photo to its file and uploads it as the label of its wine, or of a new scan, then
 * announces the local wine (LocalWineEvent). Blocks on the network: call it off the main thread.
 */
public class ImageUploader {

    public void upload(ImageUploadRequest request) {
        try {
            ImageFileFactory.writeBitmap(request.bitmap, request.file);
        } catch (IOException e) {
            Log.w("ImageUploader", "photo not saved", e);
            return;
        }
        UserVintage userVintage = request.userVintage;
        if (userVintage == null) {
            LabelScan scan = new ScanUploader().upload(request.file, ScanMode.SINGLE, Mode.LISTED);
            userVintage = scan.getUserVintage();
        } else {
            LabelScan scan = userVintage.getLabelScan();
            scan.setImage_id("file://" + request.file.getAbsolutePath());
            new ScanUploader().upload(scan, userVintage, request.file);
        }
        EventBus.getDefault().post(new LocalWineEvent(userVintage.getLocal_id()));
    }
}
