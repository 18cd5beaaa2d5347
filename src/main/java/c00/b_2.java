package c00;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * greenrobot's EventBus under its shrunk name. b() is the default bus, installed with an index
 * that finds the methods marked @bus.EventSubscriber, so they and @Subscribe methods share one bus.
 */
public class b_2 {
    private static b_2 defaultInstance;

    public final EventBus bus;

    public b_2(EventBus bus) {
        this.bus = bus;
    }

    public static synchronized b_2 b() {
        if (defaultInstance == null) {
            EventBus bus;
            try {
                bus = EventBus.builder().addIndex(new ShrunkSubscriberIndex()).installDefaultEventBus();
            } catch (EventBusException alreadyInstalled) {
                bus = EventBus.getDefault();
            }
            defaultInstance = new b_2(bus);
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

    /**
     * Lists a class's @bus.EventSubscriber methods (with any @Subscribe ones beside them); classes without
     * any are left to EventBus's own lookup.
     */
    static class ShrunkSubscriberIndex implements SubscriberInfoIndex {
        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            List<SubscriberMethodInfo> methods = new ArrayList<>();
            boolean shrunk = false;
            for (Method method : subscriberClass.getDeclaredMethods()) {
                if (!Modifier.isPublic(method.getModifiers()) || method.getParameterTypes().length != 1) {
                    continue;
                }
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                bus.EventSubscriber subscriber = method.getAnnotation(bus.EventSubscriber.class);
                if (subscriber != null) {
                    shrunk = true;
                    methods.add(new SubscriberMethodInfo(method.getName(), method.getParameterTypes()[0], subscriber.threadMode(), 0, false));
                } else if (subscribe != null) {
                    methods.add(new SubscriberMethodInfo(method.getName(), method.getParameterTypes()[0], subscribe.threadMode(), subscribe.priority(), subscribe.sticky()));
                }
            }
            if (!shrunk) {
                return null;
            }
            return new SimpleSubscriberInfo(subscriberClass, true, methods.toArray(new SubscriberMethodInfo[0]));
        }
    }
}
