package bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus (greenrobot's, as c00.b_2 installs it) under the name these callers use.
 */
public class EventDispatcher {

    public static EventBus getDefault() {
        return c00.b_2.b().bus;
    }
}
