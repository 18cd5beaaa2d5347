package l4;

/**
 * Entry point of the deep-link router: one router per process.
 */
public final class p_2 {
    private static final a0_2 router = new a0_2();

    public static a0_2 a() {
        return router;
    }
}
