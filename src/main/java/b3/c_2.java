package b3;

/**
 * Merged lambda class: hands a value to a listener when run. Case 2, the only one used, gives a
 * failed request's message to its ra.c_2.a_2 listener.
 */
public final class c_2 implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public c_2(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((ra.c_2.a_2) target).a((String) value);
    }
}
