/*
 * Fixed closing card of the market with a single button. It has no data to fetch: loadBands
 * reports a plain placeholder object at once, so loading always succeeds. The holder only wires
 * the button's click to a DispatchingClickListener.
 */
package app.market;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

import java.io.IOException;

import app.bands.BandType;
import callbacks.ResultCallback;
import host.BandHost;
import app.ui.listeners.DispatchingClickListener;
import ixdatix.BaseBand;

/**
 * Last card of the market, with a "show me" button.
 */
public class LastCardBand extends BaseBand {
    public static final int ZERO_OFFSET = 0;

    public LastCardBand(BandHost parent, FragmentActivity activity) {
        super(parent);
    }

    @Override
    public BandType getBandType() {
        return BandType.LAST_CARD;
    }

    @Override
    public synchronized void loadBands(final ResultCallback callback) throws IOException {
        // Reports success synchronously on the calling thread. The placeholder has no fields, and
        // bindViewHolder does not read it.
        callback.onResult(new Object());
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LastCardHolder lastCardHolder = (LastCardHolder) holder;
        // Binding only records that the band was shown at its current position.
        trackBandShown(getPosition());
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LastCardHolder lastCardHolder = new LastCardHolder(inflate(R.layout.market_last_card, parent));
        // The click goes through a DispatchingClickListener built with the holder and the value 6.
        // It is set once per holder, not on each bind.
        lastCardHolder.showMeButton.setOnClickListener(new DispatchingClickListener(lastCardHolder, 6));
        return lastCardHolder;
    }

    @Override
    public String getAnalyticsName() {
        return "WE search";
    }

    public static class LastCardHolder extends RecyclerView.ViewHolder {
        public View showMeButton;

        /**
         * View holder constructor.
         *
         * @param view the view for the view holder.
         */
        public LastCardHolder(View view) {
            super(view);
            showMeButton = view.findViewById(R.id.show_me);
        }
    }


}
