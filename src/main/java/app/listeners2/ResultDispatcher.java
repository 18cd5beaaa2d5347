package app.listeners2;

import app.queue.JobQueue;

/**
 * Hands an event that needs background work to the screen's job queue.
 */
public class ResultDispatcher {

    public static void dispatch(Object event, JobQueue queue) {
        queue.add(event);
    }
}
