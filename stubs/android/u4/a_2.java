// Stand-in for the realtime database's data snapshot (shrunk name): the value read at a path,
// null when nothing is stored there.
package u4;

public class a_2 {
    public final String path;
    public final Object value;

    public a_2(String path, Object value) {
        this.path = path;
        this.value = value;
    }
}
