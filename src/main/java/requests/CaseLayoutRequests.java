/*
 * Builds store requests for case layouts and quick-action default values. Each key is a fixed
 * prefix plus the params' name. Cache requests pass null data, and network requests pass the data.
 * Example: a params name "main" gives the key "case_layout/main" for both layout requests.
 */
package requests;

import model.CaseLayoutData;
import model.DefaultValuesData;
import params.CaseLayoutParams;
import params.DefaultValuesParams;

/** Store reads and writes of case layouts and of quick actions' default values, one key each. */
public class CaseLayoutRequests {

    public static class CaseLayoutCacheRequest extends StoreRequest {
        public CaseLayoutCacheRequest(CaseLayoutParams params) {
            super("case_layout/" + params.name, null);
        }
    }

    /**
     * Uses the same key as CaseLayoutCacheRequest for the same params name.
     */
    public static class CaseLayoutNetworkRequest extends StoreRequest {
        public CaseLayoutNetworkRequest(CaseLayoutParams params, CaseLayoutData data) {
            super("case_layout/" + params.name, data);
        }
    }

    public static class DefaultValuesCacheRequest extends StoreRequest {
        public DefaultValuesCacheRequest(DefaultValuesParams params) {
            super("default_values/" + params.name, null);
        }
    }

    /**
     * Uses the same key as DefaultValuesCacheRequest for the same params name.
     */
    public static class DefaultValuesNetworkRequest extends StoreRequest {
        public DefaultValuesNetworkRequest(DefaultValuesParams params, DefaultValuesData data) {
            super("default_values/" + params.name, data);
        }
    }
}
