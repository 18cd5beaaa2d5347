/*
 * Static wrappers that forward colour and drawable resource lookups to ContextCompat, in two
 * nested classes.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Colour and drawable lookups on a context. */
public class ContextResources {
    public static class ColorLookup {
        public static int getColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }

    public static class DrawableLookup {
        /**
         * Returns what ContextCompat gives for the id, which may be null.
         */
        public static Drawable getDrawable(Context context, int drawableRes) {
            return ContextCompat.getDrawable(context, drawableRes);
        }
    }
}
