/*
 * Placeholder row shown while market content loads. It fetches nothing, and its only side effect
 * is that binding the row calls the success callback given at construction.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

import app.merchandising.MerchandizingAdapter;
import app.bands.BandType;
import callbacks.SuccessCallback;
import ixdatix.BaseBand;

/**
 * Band showing a loading row and calling the loaded callback when bound.
 */
public class LoadingBand extends BaseBand {
    public SuccessCallback loadedCallback;

    public LoadingBand(MerchandizingAdapter adapter, SuccessCallback callback) {
        super(adapter);
        loadedCallback = callback;
    }

    @Override
    public BandType getBandType() {
        return BandType.LOADING;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LoadingHolder loadingHolder = (LoadingHolder) holder;
        // Runs on every bind, so a RecyclerView that rebinds the row, for example after scrolling
        // it off and back, calls the callback again.
        loadedCallback.onSuccess();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new LoadingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_loading, parent, false));
    }

    public static class LoadingHolder extends RecyclerView.ViewHolder {
        public LoadingHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public String getAnalyticsName() {
        // Returns null where the other bands give a display name.
        return null;
    }
}
