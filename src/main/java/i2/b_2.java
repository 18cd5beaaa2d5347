package i2;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat under its shrunk name.
 */
public class b_2 {

    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
