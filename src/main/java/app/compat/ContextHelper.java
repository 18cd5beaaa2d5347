/*
 * Three nested holders each forward one static call to ContextCompat with its arguments unchanged,
 * and Impl only inherits the method of Activities so it can be called under that name.
 */
package app.compat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat's colour, drawable and activity start calls.
 */
public class ContextHelper {
    public static class Colors {
        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }

    public static class Drawables {
        public static android.graphics.drawable.Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }

    public static class Activities {
        public static void startActivity(Activity activity, Intent intent, Bundle options) {
            // The options bundle goes straight through to ContextCompat, which starts the intent
            // from the given activity.
            ContextCompat.startActivity(activity, intent, options);
        }
    }

    /** Activities' calls under the name the dispatchers use. */
    public static class Impl extends Activities {
    }
}
