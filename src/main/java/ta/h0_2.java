package ta;

/** Play Core's request queue under its shrunk name. */
public final class h0_2 {

    /** A pending request's callback. */
    public interface a_2 {
    }
}
