/*
 * Converts a default values answer from the server into its data object in one step.
 */
package transform;

import java.util.HashMap;

import api.ApiClient;
import function.Function2;
import model.DefaultValuesData;
import response.DefaultValuesResponse;

/** Maps a default values answer to its data. */
public class DefaultValuesMapper implements Function2<DefaultValuesResponse, DefaultValuesData> {
    public final ApiClient apiClient;

    public DefaultValuesMapper(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public DefaultValuesData apply(DefaultValuesResponse response) {
        // A null values map becomes a new empty HashMap, so the data gets a map even when the
        // answer carried none.
        return new DefaultValuesData(response.values == null ? new HashMap<>() : response.values);
    }
}
