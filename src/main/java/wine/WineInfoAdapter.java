/*
 * Shows one winery row for a vintage whose local wine is known, and nothing otherwise; the row
 * shows the winery's name and wires its more button to a dispatching click listener.
 */
package wine;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Winery;


import soltator.web.app.R;
import app.listeners.DispatchingClickListener;

/**
 * The wine page's winery row: the winery's name and a button to the winery's page.
 */
public class WineInfoAdapter extends RecyclerView.Adapter<WineInfoAdapter.WineryViewHolder> {
    public final Activity activity;
    /**
     * This may be null, which gives an empty list.
     */
    public Vintage vintage;

    public WineInfoAdapter(Activity activity, Vintage vintage) {
        this.activity = activity;
        this.vintage = vintage;
    }

    @Override
    public int getItemCount() {
        // There is at most one item: the count is 1 only when both the vintage and its local wine
        // are present.
        return vintage != null && vintage.getLocal_wine() != null ? 1 : 0;
    }

    @Override
    public WineryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without attaching it, because RecyclerView adds the row to the
        // parent itself.
        return new WineryViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_info_winery, parent, false));
    }

    @Override
    public void onBindViewHolder(WineryViewHolder holder, int position) {
        // This relies on getItemCount having found a local wine; a missing winery shows an empty
        // name.
        Winery winery = vintage.getLocal_wine().getLocal_winery();
        holder.wineryName.setText(winery != null ? winery.getName() : "");
        // The listener is given the holder and the number 15, which names its action.
        holder.moreButton.setOnClickListener(new DispatchingClickListener(holder, 15));
    }

    public static class WineryViewHolder extends RecyclerView.ViewHolder {
        public final WineInfoAdapter this$0;
        public final TextView wineryName;
        public final View moreButton;

        public WineryViewHolder(WineInfoAdapter adapter, View view) {
            super(view);
            this$0 = adapter;
            wineryName = view.findViewById(R.id.winery_name);
            moreButton = view.findViewById(R.id.more_about_winery);
        }
    }
}
