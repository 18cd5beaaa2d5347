package j2;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * ResourcesCompat's font loading under its shrunk name.
 */
public final class f_2 {
    public static Typeface a(Context context, int fontId) {
        return ResourcesCompat.getFont(context, fontId);
    }
}
