// Stand-in for Twitter Kit's Result (shrunk name): c is the data it carries (a session).
package e0;

public class x1_2 {
    public final Object c;

    public x1_2(Object c) {
        this.c = c;
    }
}
