package events;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's sticky events.
 */
public class UserEvents {

    /**
     * Drops the sticky events left by the signed-out user, such as their deleted stories.
     */
    public static void reset() {
        EventBus.getDefault().removeAllStickyEvents();
    }
}
