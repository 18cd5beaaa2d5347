// Stand-in for Twitter Kit's TwitterException (shrunk name).
package d9;

public class b0_2 extends RuntimeException {
    public b0_2(String message) {
        super(message);
    }
}
