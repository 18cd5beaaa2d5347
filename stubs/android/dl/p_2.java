// Stand-in for Twitter Kit's TwitterCore (shrunk name): d() is the instance, a its session manager,
// a() its REST client.
package dl;

public class p_2 {
    private static final p_2 INSTANCE = new p_2();

    public final f_2 a = new f_2();

    /** The REST client of the signed-in user. */
    public t_2 a() {
        return new t_2();
    }

    public static p_2 d() {
        return INSTANCE;
    }
}
