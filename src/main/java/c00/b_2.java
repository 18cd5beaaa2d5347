package c00;

import org.greenrobot.eventbus.EventBus;

/**
 * greenrobot's EventBus under its shrunk name. b() is the default bus.
 */
public class b_2 {
    private static b_2 defaultInstance;

    public final EventBus bus;

    public b_2(EventBus bus) {
        this.bus = bus;
    }

    public static synchronized b_2 b() {
        if (defaultInstance == null) {
            defaultInstance = new b_2(EventBus.getDefault());
        }
        return defaultInstance;
    }

    /** post */
    public void h(Object event) {
        bus.post(event);
    }

    /** register */
    public void m(Object subscriber) {
        bus.register(subscriber);
    }

    /** unregister */
    public void q(Object subscriber) {
        bus.unregister(subscriber);
    }

    /** isRegistered */
    public boolean g(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    /** removeStickyEvent */
    public boolean o(Object event) {
        return bus.removeStickyEvent(event);
    }
}
