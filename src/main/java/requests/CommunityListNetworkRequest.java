/*
 * A store request carrying a community list under the same fixed key as the cache request.
 */
package requests;

import java.util.List;

public class CommunityListNetworkRequest extends StoreRequest {
    public CommunityListNetworkRequest(List data) {
        super("community_list", data);
    }
}
