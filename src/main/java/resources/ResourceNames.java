package resources;

import android.content.Context;

/** The package that a context's resources are looked up in. */
public final class ResourceNames {

    public static String packageName(Context context) {
        return context.getResources().getResourcePackageName(soltator.web.app.R.string.app_name);
    }

    private ResourceNames() {
    }
}
