/*
 * In doInBackground, queries the media store for the data column of external images, sorted by
 * date added with the newest first, and returns the paths as a List of strings.
 */
package helpers;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the paths of the pictures on the device, newest first, off the main thread.
 */
public class LoadImagesTask extends AsyncTask<Void, Void, Object> {
    /**
     * Used for its content resolver; the task holds this activity until it is dropped.
     */
    public final Activity activity;

    public LoadImagesTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground(Void... voids) {
        List<String> paths = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media.DATA};
        // Try-with-resources closes the cursor even if reading throws, and skips closing when
        // query returns null.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 0 is DATA, the only column requested. The return type is Object, so
                // callers cast it back to a list.
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }
}
