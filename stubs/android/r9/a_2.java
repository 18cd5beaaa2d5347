// Stand-in for Firebase A/B Testing's AbtException (shrunk name r9.a_2). A/B Testing is not in
// this build.
package r9;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
