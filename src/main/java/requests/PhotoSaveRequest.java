package requests;

import android.os.Environment;
import android.util.Log;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies the label photo of a user vintage to the pictures folder under the given name.
 */
public class PhotoSaveRequest implements Runnable {
    public final UserVintage vintage;
    public final String name;

    public PhotoSaveRequest(UserVintage vintage, String name) {
        this.vintage = vintage;
        this.name = name;
    }

    @Override
    public void run() {
        LabelScan scan = vintage.getLabelScan();
        // Any other image id does not name a local file, so the request ends without copying.
        if (scan == null || scan.getImage_id() == null || !scan.getImage_id().startsWith("file://")) {
            return;
        }
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        try {
            // The result of mkdirs is not checked; if the folder is still missing, the copy throws
            // and the failure is logged.
            pictures.mkdirs();
            Files.copy(new File(scan.getImage_id().substring(7)).toPath(), new File(pictures, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Log.w("PhotoSaveRequest", "not saved", e);
        }
    }
}
