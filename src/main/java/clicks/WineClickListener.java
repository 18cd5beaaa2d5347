/*
 * Reads the SearchResult stored as the clicked view's tag and opens its vintage through
 * VintageActionHelper, passing "search" as the source.
 */
package clicks;

import android.view.View;

import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.fragments.SearchAllSoltatorFragment2;
import app.helpers.VintageActionHelper;
import app.navigation.VintageMapper;
import results.SearchResult;

/**
 * Opens the wine of a tapped search result; the vintage found is kept first so its page has it.
 */
public class WineClickListener implements View.OnClickListener {
    public final SearchAllSoltatorFragment2 fragment;

    public WineClickListener(SearchAllSoltatorFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SearchResult result = (SearchResult) view.getTag();
        // Clicks are ignored when the view has no result or vintage, or when the fragment is
        // detached.
        if (result == null || result.vintage == null || fragment.getActivity() == null) {
            return;
        }
        // Only backend vintages are saved here; any other vintage type goes straight to the
        // helper.
        if (result.vintage instanceof VintageBackend) {
            VintageMapper.saveVintage((VintageBackend) result.vintage, false);
        }
        new VintageActionHelper(fragment.getActivity(), fragment.getParentFragmentManager()).openVintage(result.vintage, "search");
    }
}
