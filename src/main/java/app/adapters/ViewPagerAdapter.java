/*
 * Constructs a MarketPagerAdapter for a market section; the first constructor passes a null
 * currency, the second forwards the given one. Both call the parent with scroller before section,
 * the reverse of their own parameter order.
 */
package app.adapters;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import fragments.MarketFragment;

import app.navigation.MarketSection;

import pager.MarketPagerAdapter;

import scrolling.ScrollController;

public class ViewPagerAdapter extends MarketPagerAdapter {
    public ViewPagerAdapter(Context context, FragmentManager fm, MarketSection section, ScrollController scroller,
            MarketPagerAdapter.Callback callBack, MarketFragment.Factory fragmentFactory) {
        super(context, fm, scroller, section, null, callBack, fragmentFactory);
    }

    public ViewPagerAdapter(Context context, FragmentManager fm, MarketSection section, ScrollController scroller,
            String currency, MarketPagerAdapter.Callback callBack, MarketFragment.Factory fragmentFactory) {
        super(context, fm, scroller, section, currency, callBack, fragmentFactory);
    }
}
