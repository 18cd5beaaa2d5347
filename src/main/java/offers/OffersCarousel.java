package offers;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.CountryManager;

import app.listeners2.ActionClickListener;
import soltator.web.app.R;

/**
 * The market's carousel of offers the country's manager picked; "read more" tells about them.
 */
public class OffersCarousel {
    public FragmentActivity activity;
    public String tag;
    public CountryManager countryManager;
    public String countryCode;

    public static class OffersViewHolder extends RecyclerView.ViewHolder {
        public final View readMore;
        public final RecyclerView offersView;

        public OffersViewHolder(View itemView) {
            super(itemView);
            readMore = itemView.findViewById(R.id.read_more);
            offersView = itemView.findViewById(R.id.recycler_view);
        }
    }

    public void setupViewHolder(OffersViewHolder viewHolder) {
        viewHolder.readMore.setOnClickListener(new ActionClickListener(this, viewHolder, 18));
    }
}
