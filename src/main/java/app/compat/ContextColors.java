/*
 * Each method is a static pass-through to ContextCompat.getColor, and Impl inherits it unchanged,
 * so calls through either class give the same colour.
 */
package app.compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Colours of the context's theme. */
public class ContextColors {
    public static class Resolver {
        public static int getColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }

    public static class Impl extends Resolver {
    }
}
