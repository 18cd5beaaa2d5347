// Stand-in for the realtime database's error (shrunk name): why a read failed.
package oa;

public class a_2 {
    public final String message;

    public a_2(String message) {
        this.message = message;
    }
}
