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
        callback.onError();
    }

    /** The payload of the band's row at index. */
    public synchronized Object getItem(int index) {
        return items.get(index);
    }

    public String getTitle() {
        return null;
    }

    public String getSubtitle() {
        return null;
    }

    /** The row's view, not yet attached: the list adds it. */
    public View inflateView(int layoutRes, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    /** The list position of the band's first row; -1 while it has none. */
    public int getPosition() {
        return host.positionOf(this, 0);
    }
}
