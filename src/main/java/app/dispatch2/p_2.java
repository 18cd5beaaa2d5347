package app.dispatch2;

/**
 * A result waiting to be handed to its callback: BackgroundTaskRunner case 1 calls a.a(c, d).
 */
public class p_2 {
    /** Takes a finished result. */
    public interface Callback {
        void a(Object key, Object result);
    }

    public final Callback a;
    public final Object c;
    public final Object d;

    public p_2(Callback callback, Object key, Object result) {
        this.a = callback;
        this.c = key;
        this.d = result;
    }
}
