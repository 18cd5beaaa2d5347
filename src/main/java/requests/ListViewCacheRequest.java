/*
 * A store request with no data, keyed by "list_view/" plus the params' name.
 */
package requests;

import params.ListViewParams;

public class ListViewCacheRequest extends StoreRequest {
    public ListViewCacheRequest(ListViewParams params) {
        super("list_view/" + params.name, null);
    }
}
