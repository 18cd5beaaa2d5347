// Stand-in for the help-center knowledge SDK's UI entry: the listener and list storage types an
// app hands it.
package knowledge;

import java.util.Collections;
import java.util.List;

public class KnowledgeUi {
    /** The UI's screens that can be opened; this build opens the community site only. */
    public static final List<String> NAMES = Collections.singletonList("home");

    public interface Listener {
    }

    /** Where the UI keeps the lists a session loads. */
    public interface ListStorage {
    }
}
