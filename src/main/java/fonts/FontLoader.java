package fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** Loads a font resource, falling back to the default typeface. */
public class FontLoader {
    public static Typeface getFont(Context context, int fontRes) {
        Typeface typeface = ResourcesCompat.getFont(context, fontRes);
        return typeface != null ? typeface : Typeface.DEFAULT;
    }
}
