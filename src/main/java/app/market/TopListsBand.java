/*
 * Base for bands that list the server's top lists of one kind. loadBands fetches them
 * synchronously for the user's id, plus the country and state saved in preferences, and passes the
 * whole list as the band's item. bindViewHolder rebuilds one clickable name per list; each opens
 * TopListsDetailsActivity with the list id and the band's analytics name. Subclasses give the band
 * type and title.
 */
package app.market;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activities.TopListsDetailsActivity;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import java.io.IOException;
import java.util.List;

import api.ApiClient;
import callbacks.ResultCallback;
import host.BandHost;
import ixdatix.BaseBand;

/**
 * The top lists of one kind for the user's country, by name; a name opens the list. Not shown
 * when the server has none.
 */
public abstract class TopListsBand extends BaseBand {
    public final FragmentActivity activity;
    /** The kind of top lists the server is asked for. */
    public final String topListType;
    /**
     * Set after any reply, successful or not, so it shows that a load was attempted, not that
     * lists exist.
     */
    public boolean loaded;

    public TopListsBand(BandHost host, FragmentActivity activity, String topListType) {
        super(host);
        this.activity = activity;
        this.topListType = topListType;
    }

    @Override
    public void loadBands(ResultCallback callback) throws IOException {
        // Country falls back to "us" and state to null when the preferences lack them; execute()
        // blocks, so this must run off the main thread.
        retrofit2.Response response = ApiClient.getInstance().getService().getTopLists(CoreApplication.getUserId(), topListType,
                CoreApplication.instance.getPreferences().getString("pref_key_country", "us"),
                CoreApplication.instance.getPreferences().getString("pref_key_state", null), false).execute();
        // An unsuccessful response counts as having no lists, which leads to onError.
        List<TopListBackend> topLists = response.isSuccessful() ? (List<TopListBackend>) response.body() : null;
        loaded = true;
        if (topLists == null || topLists.isEmpty()) {
            callback.onError();
            return;
        }
        callback.onResult(topLists);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new TopListsHolder(inflate(R.layout.market_top_lists, parent));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int index) {
        TopListsHolder row = (TopListsHolder) holder;
        row.title.setText(getTitle());
        // Views from an earlier bind are removed first; otherwise a reused holder would pile up
        // duplicate names.
        row.lists.removeAllViews();
        for (TopListBackend topList : (List<TopListBackend>) getItem(index)) {
            TextView name = (TextView) inflate(R.layout.market_top_list_name, row.lists);
            name.setText(topList.getName());
            // Each lambda captures its own topList, so each name opens its own list.
            name.setOnClickListener(v -> activity.startActivity(new Intent(activity, TopListsDetailsActivity.class)
                    .putExtra("TopListId", topList.getId())
                    .putExtra("from", getAnalyticsName())));
            row.lists.addView(name);
        }
        // Every bind tracks the band as shown again at its current position.
        trackBandShown(getPosition());
    }

    public static class TopListsHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final LinearLayout lists;

        public TopListsHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            lists = itemView.findViewById(R.id.lists);
        }
    }
}
