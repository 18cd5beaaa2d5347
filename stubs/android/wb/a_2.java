// Stand-in for Firebase Performance's app state monitor (shrunk name a_2): the callbacks to tell when
// the app goes to the foreground or background, held weakly.
package wb;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class a_2 {
    private static a_2 instance;

    /** Registered callbacks; changed only while holding this set's lock. */
    public final Set<WeakReference> q = new HashSet<>();

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }
}
