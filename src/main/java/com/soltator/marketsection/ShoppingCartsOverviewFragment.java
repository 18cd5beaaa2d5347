package com.soltator.marketsection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import analytics.Analytics;
import helpers.MarketNavigator;
import soltator.web.app.R;

/**
 * The shopping carts overview: the list of carts (recycler_view) and a button back to the market.
 */
public class ShoppingCartsOverviewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_carts_overview, container, false);
        // DispatchingClickListener's case 24, while that listener is not in the build.
        view.findViewById(R.id.browse_market).setOnClickListener(v -> {
            Analytics.getInstance().track(Analytics.AnalyticsEvent.CARTS_OVERVIEW_BUTTON_BROWSE_MARKET);
            MarketNavigator.openMarket(getContext());
        });
        return view;
    }
}
