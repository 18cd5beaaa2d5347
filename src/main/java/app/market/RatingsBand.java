/*
 * Top lists band of the "computational" kind, titled from a string resource. After the shared
 * binding it also reveals a see all link that opens TopListsActivity.
 */
package app.market;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.TopListsActivity;
import com.soltator.marketsection.R;

import app.bands.BandType;
import host.BandHost;

/**
 * Top lists computed from the community's ratings; "see all" opens their overview.
 */
public class RatingsBand extends TopListsBand {

    public RatingsBand(BandHost host, FragmentActivity activity) {
        // The kind string is sent to the server as the top list type.
        super(host, activity, "computational");
    }

    @Override
    public BandType getBandType() {
        return BandType.COMPUTATIONAL_TOP_LISTS;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.market_top_lists_title);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // The base bind runs first to fill the title and list names; only then is the see all view
        // shown and wired.
        super.bindViewHolder(holder, index);
        View seeAll = holder.itemView.findViewById(R.id.see_all);
        seeAll.setVisibility(View.VISIBLE);
        seeAll.setOnClickListener(v -> activity.startActivity(new Intent(activity, TopListsActivity.class)));
    }
}
