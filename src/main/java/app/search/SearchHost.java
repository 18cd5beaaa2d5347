package app.search;

import org.json.JSONObject;

/** A screen holding a search field whose results a fragment shows. */
public interface SearchHost {

    interface Callback {
        void onTokenValidated(JSONObject response, boolean isValid);

        String getSearchQuery();

        void clearSearch();
    }
}
