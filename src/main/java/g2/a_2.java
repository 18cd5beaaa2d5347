package g2;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * ActivityCompat under its shrunk name.
 */
public class a_2 {

    /** requestPermissions */
    public static void e(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
