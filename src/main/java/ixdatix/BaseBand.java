package ixdatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.bands.BandType;
import callbacks.ResultCallback;
import host.BandHost;

/**
 * One row type of a band list: holds the payloads of its rows (items, in row order) and makes and
 * binds their views.
 */
public abstract class BaseBand {

    public final BandHost host;
    public final List items = new ArrayList();

    public BaseBand(BandHost host) {
        this.host = host;
    }

    public abstract BandType getBandType();

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int index);

    /** Loads the band's data in the background; a band with nothing loaded is not shown. */
    public void loadData(ResultCallback callback) throws IOException {
        loadBands(callback);
    }

    /** The load of a band that has its own data (loadData hands on to it). */
    public void loadBands(ResultCallback callback) throws IOException {
        callback.onError();
    }

    public Object getItem(int index) {
        synchronized (this) {
            return items.get(index);
        }
    }

    /** The band's first row's position in the list, or -1. */
    public int getPosition() {
        return host.positionOf(this, 0);
    }

    /** What tells the band apart from others of its type. */
    public int getBandKey() {
        return getBandType() != null ? getBandType().ordinal() : 0;
    }

    public int getBandPosition() {
        return getPosition();
    }

    public String getTrackingName() {
        return getAnalyticsName();
    }

    public String getBandName() {
        return getAnalyticsName();
    }

    /** The band's name in analytics events. */
    public String getAnalyticsName() {
        return getBandType() != null ? getBandType().name() : null;
    }

    /** Records that the band was shown at the position, with more name/value pairs. */
    public void trackBandShown(int position, Object... properties) {
        Object[] all = new Object[properties.length + 4];
        all[0] = "Band type";
        all[1] = getAnalyticsName();
        all[2] = "Position of the band";
        all[3] = position;
        System.arraycopy(properties, 0, all, 4, properties.length);
        if (analytics.Analytics.getInstance() != null) {
            analytics.Analytics.getInstance().track(analytics.Analytics.AnalyticsEvent.MARKET_SHOW_BAND, all);
        }
    }

    /** Where in the market an event of this band comes from, e.g. "Today-Bazooka". */
    public String getTrackingContext() {
        return "Today-" + getBandName();
    }

    /** Records that the band was seen, with more name/value pairs. */
    public void trackImpression(String context, Object... properties) {
        trackBandShown(getPosition(), "Context", context, "Properties", java.util.Arrays.toString(properties));
    }

    public void trackBand(int position, Object... properties) {
        trackBandShown(position, properties);
    }

    public void trackShowBand(int position, Object... properties) {
        trackBandShown(position, properties);
    }

    public String getTitle() {
        return null;
    }

    public String getSubtitle() {
        return null;
    }

    public View inflate(int layoutRes, ViewGroup parent) {
        return inflateView(layoutRes, parent);
    }

    /** The row's view, not yet attached: the list adds it. */
    public View inflateView(int layoutRes, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }
}
