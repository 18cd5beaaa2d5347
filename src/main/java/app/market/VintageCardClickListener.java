/*
 * Click handler for a vintage card in a market super card. On a tap it records analytics, then
 * opens the vintage screen through VintageLauncher when the vintage is in the local database, or
 * starts FetchVintageInfoActivity with its id when it is not. In both cases it finally posts a
 * BandTappedEvent with the band's position on the default EventBus. All inputs are fixed at
 * construction and read when the click happens.
 */
package app.market;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.activities.FetchVintageInfoActivity;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import analytics.Analytics;
import app.events.BandTappedEvent;
import app.navigation.MarketSection;
import app.navigation.MarketTracker;
import app.navigation.VintageLauncher;
import app.navigation.VintageRequests;
import database.DaoProvider;

import java.io.Serializable;
import org.greenrobot.eventbus.EventBus;

public final class VintageCardClickListener implements View.OnClickListener {
    public final MarketBand band;
    public final MarketBand.BandItem item;
    public final ImageView imageView;
    /**
     * May be null; when it and its price are present, the price id is passed on to the vintage
     * screen.
     */
    public final PriceAvailabilityBackend priceAvailability;

    public VintageCardClickListener(MarketBand band, MarketBand.BandItem bandItem, ImageView imageView, PriceAvailabilityBackend priceAvailabilityBackend) {
        this.band = band;
        this.item = bandItem;
        this.imageView = imageView;
        this.priceAvailability = priceAvailabilityBackend;
    }

    @Override
    public final void onClick(View view) {
        MarketBand band = this.band;
        MarketBand.BandItem item = this.item;
        ImageView imageView = this.imageView;
        PriceAvailabilityBackend priceAvailability = this.priceAvailability;
        MarketTracker.Event.WINE_TAPPED.track(band.getBandType());
        // This first event always reports position 0 and includes the card type; the second, sent
        // only when the vintage opens locally, reports the band's actual position and no card
        // type.
        Serializable[] params = {"Band type", "Today-supercard", "Action", "Open vintage", "Card type", item.cardType,
                "Position of the band", 0};
        Analytics analytics = Analytics.getInstance();
        Analytics.AnalyticsEvent event = Analytics.AnalyticsEvent.MARKET_ACTION_BAND;
        analytics.track(event, params);
        Long vintageId = item.vintage.getId();
        FragmentActivity activity = band.activity;
        int position = band.getPosition();
        MarketSection source = MarketSection.MARKET_TODAY_SUPER_CARD;
        // Only the local copy decides the route; the id itself comes from the item's vintage,
        // which must be non-null.
        Vintage vintage = DaoProvider.getVintageDao().load(vintageId);
        if (vintage != null) {
            VintageLauncher launcher = new VintageLauncher(activity);
            launcher.setVintageId(vintageId);
            launcher.imageView = imageView;
            launcher.fromScreen = source;
            launcher.withVintage(VintageRequests.forVintage(vintage.getId()));
            if (priceAvailability != null) {
                PriceAvailabilityResponse.Price price = priceAvailability.price;
                if (price != null) {
                    launcher.priceId = price.id;
                }
            }
            launcher.requestCode = 1008;
            launcher.start();
            Analytics.getInstance().track(event, "Band type", "Today-supercard", "Action", "Open vintage",
                    "Position of the band", position);
        } else {
            // Without a local vintage the id and source section go as extras to
            // FetchVintageInfoActivity, and no second analytics event is sent.
            Intent intent = new Intent(activity, FetchVintageInfoActivity.class);
            intent.putExtra("VINTAGE_ID", vintageId);
            intent.putExtra("FROM_SCREEN", source);
            activity.startActivity(intent);
        }
        // Posted on both routes, after the screen has been launched.
        EventBus.getDefault().post(new BandTappedEvent(band.getPosition()));
    }
}
