/*
 * Shows a carousel of handpicked offers, with loading and view set-up delegated to one
 * OffersCarousel owned by the band. The constructor tags the carousel and gives it the activity.
 * loadBands then updates its position and band type and starts the load. The loaded OfferModel
 * becomes the band's item, which bindViewHolder hands to the offers view.
 */
package app.market;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

import java.io.IOException;

import app.merchandising.OfferModel;
import app.bands.BandType;
import callbacks.ResultCallback;
import offers.OffersCarousel;
import host.BandHost;
import ixdatix.BaseBand;

/**
 * Handpicked offers band.
 */
public class HandpickedOffersBand extends BaseBand {

    /**
     * Created once per band and reused across loads and view holders.
     */
    public OffersCarousel offersCarousel;

    public HandpickedOffersBand(BandHost bandHost, FragmentActivity context) {
        super(bandHost);
        offersCarousel = new OffersCarousel();
        offersCarousel.tag = HandpickedOffersBand.class.getSimpleName();
        offersCarousel.activity = context;
    }

    @Override
    public BandType getBandType() {
        return BandType.HANDPICKED_SOLTATOR_OFFERS;
    }

    @Override
    public synchronized void loadBands(final ResultCallback callback) throws IOException {
        // Position and band type are written before each load, so the carousel works with the
        // band's current position.
        offersCarousel.position = getPosition();
        offersCarousel.bandType = BandType.HANDPICKED_SOLTATOR_OFFERS;
        offersCarousel.load(new OffersCarousel.OffersListener() {

            @Override
            public void onLoaded(OfferModel offersModel) {
                callback.onResult(offersModel);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OffersCarousel.OffersViewHolder viewHolder = (OffersCarousel.OffersViewHolder) holder;
        OfferModel offers = (OfferModel) getItem(position);
        viewHolder.offersView.setAdapter(offers);
        trackBandShown(getPosition());
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        OffersCarousel.OffersViewHolder viewHolder = new OffersCarousel.OffersViewHolder(inflate(R.layout.handpicked_soltator_offers_binder, parent));
        // Every new holder is set up through the same carousel instance.
        offersCarousel.setupViewHolder(viewHolder);
        return viewHolder;
    }

    @Override
    public String getAnalyticsName() {
        return "Promo offers";
    }

}
