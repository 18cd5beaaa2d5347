package g2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

/**
 * ActivityOptionsCompat under its shrunk name.
 */
public class b_2 {
    public final ActivityOptionsCompat options;

    public b_2(ActivityOptionsCompat options) {
        this.options = options;
    }

    /** makeCustomAnimation */
    public static b_2 a(Context context, int enterResId, int exitResId) {
        return new b_2(ActivityOptionsCompat.makeCustomAnimation(context, enterResId, exitResId));
    }

    /** makeSceneTransitionAnimation */
    public static b_2 b(Activity activity, View sharedElement, String sharedElementName) {
        return new b_2(ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement, sharedElementName));
    }

    /** toBundle */
    public Bundle d() {
        return options.toBundle();
    }
}
