// Stand-in for Twitter Kit's logger: logs to Android's log under "Twitter".
package sdkcore;

import android.util.Log;

public class SdkLogger {
    public boolean isLoggable(int level) {
        return Log.isLoggable("Twitter", level);
    }
}
