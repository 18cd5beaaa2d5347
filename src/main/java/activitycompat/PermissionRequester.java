package activitycompat;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * AndroidX's ActivityCompat.requestPermissions under the name the code uses.
 */
public final class PermissionRequester {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
