package ta;

import java.util.concurrent.ScheduledExecutorService;

/** A pending request: its failure goes to the listener b on the executor a. */
public final class c_2 implements h0_2.a_2 {
    public final ScheduledExecutorService a;
    public final ra.c_2.a_2 b;

    public c_2(ScheduledExecutorService a, ra.c_2.a_2 b) {
        this.a = a;
        this.b = b;
    }
}
