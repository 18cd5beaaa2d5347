package dagger.hilt.android.internal.managers;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Hilt's FragmentComponentManager under its shrunk name: t() answers the fragment's component,
 * b() finds the activity behind a context.
 */
public class f_2 extends FragmentComponentManager {
    public f_2(Fragment fragment) {
        super(fragment);
    }

    public Object t() {
        return generatedComponent();
    }

    public static Context b(Context context) {
        return findActivity(context);
    }
}
