// Stand-in for Twitter Kit's core services: only its logger, which logs to Android's log.
package sdkcore;

public class SdkServices {
    private static final SdkLogger LOGGER = new SdkLogger();

    public static SdkLogger getLogger() {
        return LOGGER;
    }
}
