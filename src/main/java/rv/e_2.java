package rv;

/**
 * OkHttp's RealCall under its shrunk name.
 */
public class e_2 {
    public final okhttp3.Call call;

    public e_2(okhttp3.Call call) {
        this.call = call;
    }

    /** RealCall.AsyncCall: a queued or running call; this$0 is its call. */
    public static class a_2 {
        public final e_2 this$0;

        public a_2(e_2 call) {
            this.this$0 = call;
        }
    }
}
