// Stand-in for the help-center knowledge SDK's UI entry: the listener and list storage types an
// app hands it.
package knowledge;

public class KnowledgeUi {
    public interface Listener {
    }

    /** Where the UI keeps the lists a session loads. */
    public interface ListStorage {
    }
}
