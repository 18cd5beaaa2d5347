// Stand-in for Twitter Kit's TwitterApiClient (shrunk name): d() is its statuses service, whose
// update answers through the shrunk Call. It hands on to the StatusesService stand-in, so an update
// fails: Twitter is not reachable in this build.
package dl;

import com.twitter.sdk.android.core.services.StatusesService;

public class t_2 {

    public Statuses d() {
        return new Statuses();
    }

    public static class Statuses {
        public retrofit2.Call<Object> update(String status, Long inReplyToStatusId, Boolean possiblySensitive, Double latitude,
                Double longitude, String placeId, Boolean displayCoordinates, Boolean trimUser, String mediaIds) {
            return new StatusesService().update(status, inReplyToStatusId, possiblySensitive, latitude,
                    longitude, placeId, displayCoordinates, trimUser, mediaIds);
        }
    }
}
