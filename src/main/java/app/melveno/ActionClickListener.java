/*
 * Routes a click to one of two actions chosen at construction. The first is a follow-request
 * toggle that hands its work to ActionDispatcher inside a FollowActionCallback. The second is a
 * market band card that logs an analytics event and opens SignalsActivity with a shared-element
 * transition on the wine image. Both modes share four untyped slots whose meaning is fixed by the
 * constructor used, so onClick casts each slot back to the type that constructor stored there.
 */
package app.melveno;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.ids.R$string;
import com.soltator.marketsection.activities.SignalsActivity;

import analytics.Analytics;

import app.listeners2.MarketActivityHost;

import app.market.MarketBand;

import app.navigation.ActionDispatcher;

import java.io.Serializable;
import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which of the two click handlers this instance runs
    public final int type;
    /**
     * In the band mode the slots are not in argument order: second holds the vintage, third the
     * image view and fourth the band item.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Follow-toggle mode; the slots are filled in argument order.
     */
    public ActionClickListener(ToggleButton toggleButton, Long userId, UsersFbFriends usersFbFriend, ToggleButton toggleButton2) {
        this.type = 0;
        this.first = toggleButton;
        this.second = userId;
        this.third = usersFbFriend;
        this.fourth = toggleButton2;
    }

    public ActionClickListener(MarketBand marketBand, MarketBand.BandItem bandItem, Vintage vintage, ImageView imageView) {
        this.type = 1;
        this.first = marketBand;
        this.fourth = bandItem;
        this.second = vintage;
        this.third = imageView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ToggleButton toggleButton = (ToggleButton) this.first;
                Long userId = (Long) this.second;
                UsersFbFriends usersFbFriend = (UsersFbFriends) this.third;
                ToggleButton toggleButton2 = (ToggleButton) this.fourth;
                // Only packs the four values into a callback; the follow logic itself runs in that
                // callback's onSuccess, not here.
                ActionDispatcher.dispatch(view.getContext(), new FollowActionCallback(toggleButton, userId, usersFbFriend, toggleButton2));
                return;
            default:
                MarketBand marketBand = (MarketBand) this.first;
                MarketBand.BandItem bandItem = (MarketBand.BandItem) this.fourth;
                Vintage vintage = (Vintage) this.second;
                ImageView imageView = (ImageView) this.third;
                // A null band throws NullPointerException here, before any tracking or navigation
                // happens.
                Objects.requireNonNull(marketBand);
                Serializable[] trackingValues = {"Band type", "Today-supercard", "Action", "Signal-request"};
                Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, trackingValues);
                Intent intent = new Intent(marketBand.activity, SignalsActivity.class);
                intent.putExtra("super_card_model", bandItem);
                intent.putExtra("BAND_TYPE", "Today-supercard");
                // The vintage must be non-null, since its id is read for this extra.
                intent.putExtra("VINTAGE_ID", vintage.getId());
                Activity activity = marketBand.activity;
                // Pairs the image view with the shared_element_wineimage transition name, so the
                // opened screen can animate the wine image in.
                ActivityOptionsCompat makeSceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, activity.getString(R$string.shared_element_wineimage));
                // Started for a result, so the outcome returns to the band's activity under
                // request code 9001.
                marketBand.activity.startActivityForResult(intent, 9001, makeSceneTransitionAnimation.toBundle());
                FragmentActivity activity2 = marketBand.activity;
                // Only hosts that implement MarketActivityHost are told the market changed, right
                // after the launch; other activities get no notice.
                if (activity2 instanceof MarketActivityHost) {
                    ((MarketActivityHost) activity2).notifyMarketChanged();
                    return;
                }
                return;
        }
    }
}
