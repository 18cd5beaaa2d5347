package fragments;

import androidx.fragment.app.Fragment;

import app.navigation.MarketSection;

/** One page of the market pager. */
public class MarketFragment extends Fragment {

    /** Makes the page at a position of a market section, priced in the currency (null: the market's). */
    public interface Factory {
        Fragment newPage(MarketSection section, String currency, int position);
    }
}
