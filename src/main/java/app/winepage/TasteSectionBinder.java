/*
 * Holds the wine screen object and an inner adapter that lists flavours. The adapter creates plain
 * simple_list_item_1 rows, and its bind sets only a click listener, no text. That listener is a
 * MultiClickListener with case 9, given the adapter and the row's Flavor. Being an inner class,
 * the adapter reaches the binder and its wineActivity through outer.
 */
package app.winepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.Flavor;

import java.util.ArrayList;
import java.util.List;

import app.listeners2.MultiClickListener;

/**
 * The wine page's taste section: its flavours, each opening the reviews that mention it.
 */
public class TasteSectionBinder {
    public final Object wineActivity;

    public TasteSectionBinder(Object wineActivity) {
        this.wineActivity = wineActivity;
    }

    /** One row per flavour (MultiClickListener case 9). */
    public class FlavorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final TasteSectionBinder outer = TasteSectionBinder.this;
        public final Context context;
        /**
         * Filled from outside. getItemCount reads its size directly, so this list's length is the
         * row count.
         */
        public final List<Flavor> flavors = new ArrayList<>();

        public FlavorAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The listener is replaced on every bind, so a recycled row opens the flavour now at
            // its position.
            holder.itemView.setOnClickListener(new MultiClickListener(this, flavors.get(position), 9));
        }

        @Override
        public int getItemCount() {
            return flavors.size();
        }
    }
}
