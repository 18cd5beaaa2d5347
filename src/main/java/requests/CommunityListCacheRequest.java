/*
 * A store request for the community list under a fixed key, with no data.
 */
package requests;

public class CommunityListCacheRequest extends StoreRequest {
    public CommunityListCacheRequest() {
        super("community_list", null);
    }
}
