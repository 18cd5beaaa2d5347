package y5;

/**
 * Data transport's WorkInitializer under its shrunk name: on start, each context that still has
 * events stored (b) is scheduled for upload (c).
 */
public final class s_2 {
    public final Store b;
    public final Scheduler c;

    public s_2(Store b, Scheduler c) {
        this.b = b;
        this.c = c;
    }

    /** The event store; W() is loadActiveContexts. */
    public interface Store {
        Iterable<s5.q_2> W();
    }

    /** The upload scheduler; a() is schedule(context, attemptNumber). */
    public interface Scheduler {
        void a(s5.q_2 context, int attempt);
    }
}
