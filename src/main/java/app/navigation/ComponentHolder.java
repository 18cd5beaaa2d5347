package app.navigation;

import com.soltator.CoreApplication;

/**
 * The app's component, for screens that need it before injection.
 */
public class ComponentHolder {
    public static Object getComponent() {
        return CoreApplication.instance != null ? CoreApplication.instance.component : null;
    }
}
