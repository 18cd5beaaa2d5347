/*
 * Lists preference type items by title; each row's click goes to an ActionClickListener given this
 * adapter, the row's holder and code 13, attached once when the holder is created. The context,
 * fragment type, club id and page are held as public fields beside the items.
 */
package merchandising;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

import java.util.List;

import app.ui.actions.ActionClickListener;
import soltator.web.app.R;

/**
 * The kinds of taste preferences (styles, regions, grapes) a wine club signup asks about; a row
 * opens the user's preferences of that kind.
 */
public class PreferenceTypesAdapter extends RecyclerView.Adapter<PreferenceTypesAdapter.PreferenceTypeViewHolder> {

    /**
     * One row: the preference kind and the title shown for it.
     */
    public static class PreferenceTypeItem {
        public final ObjectTypeId objectType;
        public final String title;

        public PreferenceTypeItem(ObjectTypeId objectType, String title) {
            this.objectType = objectType;
            this.title = title;
        }
    }

    public final Context context;
    public final List<PreferenceTypeItem> items;
    public final String fragmentType;
    public final long clubId;
    public final String page;

    public PreferenceTypesAdapter(Context context, List<PreferenceTypeItem> items, String fragmentType, long clubId, String page) {
        this.context = context;
        this.items = items;
        this.fragmentType = fragmentType;
        this.clubId = clubId;
        this.page = page;
    }

    /** The item index of an adapter position. */
    public int toItemPosition(int adapterPosition) {
        // Adapter positions equal item indices, since the adapter shows no rows besides the items.
        return adapterPosition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PreferenceTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PreferenceTypeViewHolder holder = new PreferenceTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_merchant_item, parent, false));
        // Attached once per holder; binding only changes the title, so the same listener object
        // serves every position this holder later shows.
        holder.itemView.setOnClickListener(new ActionClickListener(this, holder, 13));
        return holder;
    }

    @Override
    public void onBindViewHolder(PreferenceTypeViewHolder holder, int position) {
        holder.title.setText(items.get(position).title);
    }

    public static class PreferenceTypeViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public PreferenceTypeViewHolder(View itemView) {
            super(itemView);
            // The title view is looked up once per holder rather than on each bind.
            title = itemView.findViewById(R.id.name);
        }
    }
}
