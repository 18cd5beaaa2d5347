package i2;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat under its shrunk name.
 */
public class b_2 {
    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** getColorStateList */
    public static ColorStateList c(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    public static class a_2 {
        /** startActivity */
        public static void b(Context context, Intent intent, Bundle options) {
            ContextCompat.startActivity(context, intent, options);
        }
    }

    public static class c_2 {
        /** getDrawable */
        public static Drawable b(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }

    public static class d_2 {
        /** getColor */
        public static int a(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }
}
