/*
 * Fixed card band inviting the user to get offers by email. Loading always succeeds with a
 * placeholder item, and the card's subscribe button opens DealsSubscribeLandingActivity. Each bind
 * only records that the band was shown, under the analytics name "Offers subscribe".
 */
package app.market;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.DealsSubscribeLandingActivity;
import com.soltator.marketsection.R;

import java.io.IOException;

import app.bands.BandType;
import callbacks.ResultCallback;
import host.BandHost;
import ixdatix.BaseBand;

/**
 * Card below the handpicked offers asking to get the offers by email; its button opens the
 * subscribe screen.
 */
public class SubscriptionBand extends BaseBand {
    public final FragmentActivity activity;

    public SubscriptionBand(BandHost host, FragmentActivity activity) {
        super(host);
        this.activity = activity;
    }

    @Override
    public BandType getBandType() {
        return BandType.OFFERS_SUBSCRIBE;
    }

    @Override
    public void loadBands(ResultCallback callback) throws IOException {
        // Nothing to fetch: the card is always offered.
        callback.onResult(new Object());
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // The click handler is attached once, when the view is created, because it needs no
        // per-item data.
        View view = inflate(R.layout.market_offers_subscribe, parent);
        view.findViewById(R.id.subscribe).setOnClickListener(v -> activity.startActivity(new Intent(activity, DealsSubscribeLandingActivity.class)));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // Binding carries no data; it only tracks the band as shown at its current position, so
        // every rebind tracks it again.
        trackBandShown(getPosition());
    }

    @Override
    public String getAnalyticsName() {
        return "Offers subscribe";
    }
}
