/*
 * Handles a tap on a vintage in a band adapter. It looks up the vintage at the holder's current
 * position, logs the tap and starts a ScanScreenBuilder for that vintage, passing the image as
 * shared view when the image's tag is true. It then records the band action and posts a
 * WineTappedEvent with the band key. ClickTracker.report runs whenever the host has an
 * actionContext, even when no vintage was found.
 */
package app.adapters;

import android.view.View;

import analytics.Analytics;

import events.WineTappedEvent;

import listeners.VintageViewHolder;

import navigation.BandEvents;
import navigation.ClickTracker;
import app.navigation.MarketSection;
import app.navigation.ScanScreenBuilder;

import com.soltator.OnSafeClickListener;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import org.greenrobot.eventbus.EventBus;

public class VintageClickListener extends OnSafeClickListener {

    public final VintageBandAdapter host;
    public final VintageViewHolder holder;

    public VintageClickListener(final VintageBandAdapter host, VintageViewHolder holder) {
        this.host = host;
        this.holder = holder;
    }

    @Override
    public void onSafeClick(final View v) {
        Vintage item = host.getVintage(holder.getAdapterPosition());
        if (item != null) {
            boolean edited = false;

            Analytics.AnalyticsEvent event = host.analyticsEvent;
            // With an explicit analytics event, the tap is logged with the band title and
            // position; otherwise the host's own item tracking is used.
            if (event != null) {
                Analytics.getInstance().track(host.analyticsEvent,
                    host.analyticsSource,
                    "Band type",
                    host.title,
                    "Action",
                    "Open " + (Analytics.AnalyticsEvent.PROFILE_BAND_ACTION == host.analyticsEvent ? "wine" : "vintage"),
                    "Position in band",
                    holder.getAdapterPosition(),
                    "Layout",
                    "Perfect Bottles"
                );
            } else {
                host.trackItemClick(holder.getAdapterPosition());
            }

            // edited, passed on as highlightPrice, is true only in market or profile sections when
            // availability exists and either the market price has discounted_from above zero or
            // the band title equals the price agent title.
            if (MarketSection.isMarket(host.section) || MarketSection.PROFILE.equals(host.section)) {
                final PriceAvailability availability = item.getPriceAvailability();
                edited = availability != null && (
                        (availability.getMarketPrice() != null && availability.getMarketPrice().getDiscounted_from() > 0F)
                        || "Found by Soltator price agent".equals(host.title));
            }

            // The image's tag must hold a Boolean set when the row was bound; unboxing a missing
            // tag throws.
            final boolean signalOnForButton = (Boolean) holder.wineImage.getTag();
            final ScanScreenBuilder parameterBuilder = new ScanScreenBuilder(host.activity);

            parameterBuilder.setVintageId(item.getId());
            parameterBuilder.sharedView = signalOnForButton ? holder.wineImage : null;
            parameterBuilder.origin = host.origin;
            parameterBuilder.highlightPrice = edited;
            parameterBuilder.section = host.section;
            parameterBuilder.referrer = host.referrer;
            parameterBuilder.requestCode = 1008;
            parameterBuilder.start();

            BandEvents.Action.WINE_TAPPED.track(host.actionContext);

            EventBus.getDefault().post(new WineTappedEvent(host.bandKey));
        }

        if (host.actionContext != null) {
            ClickTracker.report(host.actionContext);
        }
    }
}
