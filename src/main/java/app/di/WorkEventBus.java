package app.di;

import org.greenrobot.eventbus.EventBus;

/**
 * Entry point for the bus that background work posts its events on, answered by the app
 * component.
 */
public interface WorkEventBus {
    EventBus eventQueue();

    t4.m_2 getJobManager();
}
