/*
 * A store request carrying list view data under the same key as ListViewCacheRequest.
 */
package requests;

import model.ListViewData;
import params.ListViewParams;

public class ListViewNetworkRequest extends StoreRequest {
    public ListViewNetworkRequest(ListViewParams params, ListViewData data) {
        super("list_view/" + params.name, data);
    }
}
