/*
 * A plain list adapter that shows chapter content items, one single-line text row per item.
 * setItems swaps in a new list and redraws every row. The adapter records the RecyclerView it is
 * attached to, so other code can reach that list, and clears it again on detach. ListHolder is a
 * separate holder whose row is itself a RecyclerView that a chapter's content is shown in.
 */
package app.chapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.models.ChapterContentItemBase;
import com.soltator.models.ExploreShowDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of a wine adventure chapter, one row an item; recyclerView is the list it is shown
 * in while attached.
 */
public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ItemHolder> {
    public RecyclerView recyclerView;
    private List<ChapterContentItemBase> items = new ArrayList<>();

    public List<ChapterContentItemBase> getItems() {
        return items;
    }

    public void setItems(List<ChapterContentItemBase> items) {
        // The given list is stored as is and getItems returns the same object. Changes made to it
        // later appear only after a notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Set on attach and nulled on detach, so a null value means the adapter is not shown and
        // readers must check for it. Only one list is remembered: attaching to a second list
        // replaces the first.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform's one-line layout is used, and its TextView has the id android.R.id.text1,
        // which ItemHolder looks up.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ChapterContentItemBase item = items.get(position);
        // A wine of an explore list shows its name; an explore list still loading shows nothing.
        boolean isWine = item instanceof ExploreShowDetail && ((ExploreShowDetail) item).vintage != null;
        // Setting null text clears any name left on a recycled row when the item is not a loaded
        // wine.
        holder.text.setText(isWine ? ((ExploreShowDetail) item).vintage.getName() : null);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public ItemHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(android.R.id.text1);
        }
    }

    /** Holds the list a chapter's content is shown in. */
    public static class ListHolder extends RecyclerView.ViewHolder {
        public ListHolder(RecyclerView itemView) {
            super(itemView);
        }

        public RecyclerView getRecyclerView() {
            // The cast holds because the constructor accepts only a RecyclerView as the item view.
            return (RecyclerView) itemView;
        }
    }
}
