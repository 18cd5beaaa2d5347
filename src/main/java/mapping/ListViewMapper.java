/*
 * Turns a list view description response into ListViewData, carrying over its label and columns.
 */
package mapping;

import java.util.ArrayList;

import api.ApiClient;
import function.Function2;
import model.ListViewData;
import response.ListViewResponse;

/** Maps a list view description answer to its data. */
public class ListViewMapper implements Function2<ListViewResponse, ListViewData> {
    public final ApiClient apiClient;

    public ListViewMapper(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public ListViewData apply(ListViewResponse response) {
        // A response without columns yields an empty list rather than null, so the columns of the
        // result can be iterated without a null check.
        return new ListViewData(response.label, response.columns == null ? new ArrayList<>() : response.columns);
    }
}
