// Stand-in for the help-center knowledge SDK's event logger: events go to the log only.
package logging;

import android.util.Log;

import java.util.Arrays;

public class KnowledgeLogger {
    public static void log(String event, Object... data) {
        Log.d("Knowledge", event + " " + Arrays.toString(data));
    }
}
