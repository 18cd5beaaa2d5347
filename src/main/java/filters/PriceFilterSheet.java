package filters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.PriceRange;

import java.util.List;

import app.ui.actions.ActionClickListener;
import pricing.PriceRanges;
import soltator.web.app.R;

/**
 * The price filter sheet: its first option keeps to the country's price range, the second drops
 * the price limit; either opens the explore results.
 */
public class PriceFilterSheet {

    /** The country's price range as {minimum, maximum}, or two nulls when none is known. */
    public static Float[] currentPriceRange() {
        PriceRange priceRange = PriceRanges.getPriceRange(true);
        if (priceRange == null || priceRange.price_range == null) {
            return new Float[]{null, null};
        }
        return new Float[]{(float) priceRange.price_range.minimum, (float) priceRange.price_range.maximum};
    }

    public static class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {
        public final Context context;
        public final List<String> options;

        public OptionAdapter(Context context, List<String> options) {
            this.context = context;
            this.options = options;
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            OptionViewHolder holder = new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_merchant_item, parent, false));
            // Any kind without its own case runs the price option case.
            holder.itemView.setOnClickListener(new ActionClickListener(this, holder, 20));
            return holder;
        }

        @Override
        public void onBindViewHolder(OptionViewHolder holder, int position) {
            holder.name.setText(options.get(position));
        }

        public static class OptionViewHolder extends RecyclerView.ViewHolder {
            public final TextView name;

            public OptionViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
            }
        }
    }
}
