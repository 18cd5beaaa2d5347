/*
 * Builds a web address from the request's url, adds a query parameter holding the search text and,
 * when the request carries a locale, a locale parameter with its language tag, then opens the
 * result through WebLauncher with default launch options.
 */
package z5;

import android.app.Activity;
import android.net.Uri;

import presentation.Presenter;
import request.Request;
import search.SearchQuery;
import web.WebLaunchOptions;
import web.WebLauncher;

/**
 * Merged lambda class: opens the help desk page a request names, searched for the query.
 */
public final class r_2 implements Presenter.View {
    public final SearchQuery query;
    public final Activity activity;

    public r_2(SearchQuery query, Activity activity) {
        this.query = query;
        this.activity = activity;
    }

    @Override
    public void open(Request request) {
        Uri.Builder uri = Uri.parse(request.url).buildUpon().appendQueryParameter("query", query.query);
        // Without a locale the address carries only the query parameter.
        if (request.locale != null) {
            uri.appendQueryParameter("locale", request.locale.toLanguageTag());
        }
        WebLauncher.open(uri.build().toString(), activity, new WebLaunchOptions());
    }
}
