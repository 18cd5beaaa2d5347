package bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus (greenrobot's default EventBus) under the name these callers use.
 */
public class EventDispatcher {

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
