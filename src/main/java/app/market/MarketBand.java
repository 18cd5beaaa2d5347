package app.market;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.navigation.FeatureFlags;
import app.navigation.OverrideKey;
import holders.SuperCardViewHolder;
import host.BandHost;
import ixdatix.BaseBand;
import soltator.web.app.R;

/**
 * A market super card band: each row is a BandItem, a card keyed by the wine it shows, under the
 * band's title and headline. The caches are shared by all market bands and emptied when a new
 * feed is built.
 */
public abstract class MarketBand extends BaseBand {

    public static Object cachedState;
    public static final Map primaryCache = new HashMap();
    public static final Map secondaryCache = new HashMap();
    /** The band last tapped, and the bands and positions kept between loads; a market refresh clears them. */
    public static MarketBand selectedBand;
    public static final Map bandCache = new HashMap();
    public static final Map positionCache = new HashMap();

    public final FragmentActivity activity;

    /** One card: the key and name of the wine it shows. */
    public static class BandItem extends supercard.SuperCard.BandItem {
        public final String key;
        public final String name;
        /** The kind of card, as tracked. */
        public String cardType;
        /** What the card is about, as the server's card names it. */
        public com.soltator.jsonModels.Card.Metadata metadata;

        public BandItem(String key, String name) {
            this.key = key;
            this.name = name;
        }
    }

    public MarketBand(BandHost host, FragmentActivity activity) {
        super(host);
        this.activity = activity;
    }

    public synchronized Object getItem(int index) {
        return items.get(index);
    }

    /** How the band shows its wines: as super cards unless a band says otherwise. */
    public bands.BandViewType getViewType() {
        return bands.BandViewType.SUPER_CARD;
    }

    /** Whether the flag is overridden on (1). */
    public boolean hasOverride(OverrideKey key) {
        return FeatureFlags.getInstance() != null && FeatureFlags.getInstance().getLong(key) == 1L;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new SuperCardViewHolder(inflateView(R.layout.super_card, parent));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int index) {
        SuperCardViewHolder card = (SuperCardViewHolder) holder;
        card.titleText.setText(getTitle());
        card.subtitleText.setText(getSubtitle());
        BandItem item = (BandItem) getItem(index);
        card.wineText.setText(item.name);
        card.signalButton.setOnClickListener(new app.melveno.ActionClickListener(this, item, item.vintage, card.wineImage));
        // The card's price opens the add to cart sheet (ActionClickListener case 17); its bottle
        // picture loads from its link (SwitchRunnable case 8).
        com.soltator.restmanager.vivinomodels.CheckoutPriceBackend checkoutPrice = item.metadata != null ? item.metadata.checkout_price : null;
        card.priceText.setText(checkoutPrice != null ? String.format(Locale.US, "%s %.2f", checkoutPrice.currency, checkoutPrice.amount) : null);
        com.soltator.restmanager.jsonModels.PriceAvailabilityBackend price = null;
        if (checkoutPrice != null) {
            price = new com.soltator.restmanager.jsonModels.PriceAvailabilityBackend();
            price.vintage = new com.soltator.restmanager.jsonModels.PriceAvailabilityBackend.MyVintage();
            price.vintage.id = item.vintage.getId();
            card.priceText.setOnClickListener(new app.listeners2.ActionClickListener(this, price, 17));
        }
        card.itemView.setOnClickListener(new VintageCardClickListener(this, item, card.wineImage, price));
        if (item.vintage.image != null && item.vintage.image.variations != null && item.vintage.image.variations.bottle_large != null) {
            card.wineImage.post(new app.dispatch2.SwitchRunnable(item.vintage.image.variations.bottle_large, card.wineImage, 8));
        }
        // A deal with an end date counts down to it every second; a card bound again stops its old countdown.
        if (card.countdown != null) {
            card.countdown.cancel();
        }
        java.util.Date end = checkoutPrice != null && checkoutPrice.deal != null && checkoutPrice.deal.promo_page_information != null
                ? checkoutPrice.deal.promo_page_information.offer_end_date : null;
        card.countdownText.setVisibility(end != null ? android.view.View.VISIBLE : android.view.View.GONE);
        card.countdown = end != null ? new OfferEndCountdown(this, end.getTime() - System.currentTimeMillis(), 1000, card, item).start() : null;
    }

    /** The band's card: the first the server has for the band's type in the user's country; no card, no band. */
    @Override
    public void loadBands(callbacks.ResultCallback callback) throws java.io.IOException {
        retrofit2.Response<com.soltator.jsonModels.Banner> response = api.ApiClient.getInstance().service()
                .getSuperCards(getBandType().name(), api.ApiClient.getCountryCode()).execute();
        com.soltator.jsonModels.Card card = response.isSuccessful() && response.body() != null ? app.navigation.CardUtils.getFirstCard(response.body()) : null;
        if (card == null || card.vintage == null) {
            callback.onError();
            return;
        }
        BandItem item = new BandItem(String.valueOf(card.vintage.getId()), card.vintage.getName());
        item.vintage = card.vintage;
        item.metadata = card.metadata;
        callback.onResult(item);
    }

    /** The time left until the given end (ms since 1970), as "2d 03:04:05"; no days part under a day. */
    public String formatTime(long endMillis) {
        long seconds = Math.max(0, (endMillis - System.currentTimeMillis()) / 1000);
        long days = seconds / 86400;
        String time = String.format(Locale.US, "%02d:%02d:%02d", (seconds / 3600) % 24, (seconds / 60) % 60, seconds % 60);
        return days > 0 ? days + "d " + time : time;
    }
}
