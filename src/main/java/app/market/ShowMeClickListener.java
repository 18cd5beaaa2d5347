package app.market;

import android.view.View;

import analytics.Analytics;
import app.events.NavigationEvent;

/**
 * The market's last card's "show me": asks the main screen for tab 1 and records the action.
 * (app.ui.listeners.DispatchingClickListener case 6.)
 */
public final class ShowMeClickListener implements View.OnClickListener {
    public final LastCardBand.LastCardHolder holder;

    public ShowMeClickListener(LastCardBand.LastCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        c00.b_2.b().h(new NavigationEvent(1));
        // The band position comes from getAdapterPosition, which is -1 when the holder is no
        // longer bound.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "WE search", "Action", "Show me", "Position of the band", holder.getAdapterPosition());
    }
}
