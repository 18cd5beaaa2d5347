// Stand-in for Twitter Kit's core services: only its logger, which logs to Android's log.
package sdkcore;

import android.util.Log;

public class SdkServices {
    public static class Logger {
        public boolean isLoggable(int level) {
            return Log.isLoggable("Twitter", level);
        }
    }

    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }
}
