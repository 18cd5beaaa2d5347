// Stand-in for the live-chat SDK's availability answer: whether agents can take a chat for the
// button, the endpoint asked, and the time the wait is estimated at (null when unknown).
package chatstatus;

public class AvailabilityResult {
    public static final int AVAILABLE = 1;
    public static final int NO_AGENTS = 2;
    public static final int UNKNOWN_ERROR = 3;

    public final int status;
    public final String endpoint;
    public final Integer estimatedWait;

    public AvailabilityResult(int status, String endpoint, Integer estimatedWait) {
        this.status = status;
        this.endpoint = endpoint;
        this.estimatedWait = estimatedWait;
    }

    public boolean isAvailable() {
        return status == AVAILABLE;
    }
}
