package app.navigation;

/**
 * What a wine screen is opened for.
 */
public class VintageRequests {

    /** One vintage, by its id. */
    public static class Request {
        public final long vintageId;

        public Request(long vintageId) {
            this.vintageId = vintageId;
        }
    }

    public static Request forVintage(long vintageId) {
        return new Request(vintageId);
    }
}
