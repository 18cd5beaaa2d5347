// Stand-in for Firebase Performance's transport manager (shrunk name d_2): the service is not in
// this build, so metrics wait in c until the manager is set up, then go to the in-memory transport I1.
package fc;

import android.content.Context;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class d_2 {
    /** The one manager the app uses. */
    public static final d_2 T1 = new d_2();

    /** The Firebase app this manager reports for. */
    public static class App {
        public final Context a;
        public final Options c;

        public App(Context context, String applicationId) {
            this.a = context;
            this.c = new Options(applicationId);
        }

        /** Checks the app is still in use (it is never deleted here). */
        public void b() {
        }
    }

    public static class Options {
        public final String b;

        public Options(String applicationId) {
            this.b = applicationId;
        }
    }

    /** Events waiting until the manager is set up. */
    public final ConcurrentLinkedQueue<b_2> c = new ConcurrentLinkedQueue<>();
    /** Set once the manager is set up. */
    public final AtomicBoolean d = new AtomicBoolean(false);
    public App q;
    /** What the transport is made from (no transport library here). */
    public Object H1;
    public a_2 I1;
    public final Executor J1 = Executors.newSingleThreadExecutor();
    public Context K1;
    public xb.a_2 L1;
    public c_2 M1;
    public wb.a_2 N1;
    public hc.c_2.b_2 O1;
    public String P1;

    /** Sends one event through the transport. */
    public void a(b_2 event) {
        I1.a(event);
    }
}
