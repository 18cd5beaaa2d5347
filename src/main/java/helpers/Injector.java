package helpers;

import com.soltator.MyApplication;

/** The app's component, which view models and screens are built from. */
public class Injector {
    public static Object get() {
        return MyApplication.application != null ? MyApplication.application.component : null;
    }
}
