package ra;

/** Play Core's request listeners under their shrunk names. */
public final class c_2 {

    /** Hears that a request failed, with the failure's message (which may be null). */
    public interface a_2 {
        void a(String message);
    }
}
