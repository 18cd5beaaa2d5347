package upload;

import android.graphics.Bitmap;

import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.io.File;

/**
 * A photo to upload: the picture, the file it is saved to, and the wine it is for (null: a new
 * label scan).
 */
public class ImageUploadRequest {
    public final Bitmap bitmap;
    public final File file;
    public final UserVintage userVintage;

    public ImageUploadRequest(Bitmap bitmap, File file, UserVintage userVintage) {
        this.bitmap = bitmap;
        this.file = file;
        this.userVintage = userVintage;
    }
}
