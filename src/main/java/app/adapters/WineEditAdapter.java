package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The editable fields of a wine; each row's button applies its change to the whole list.
 */
public abstract class WineEditAdapter extends RecyclerView.Adapter<WineEditAdapter.EditHolder> {

    public static void applyModifier(WineEditAdapter adapter, EditHolder.Modifier modifier) {
        modifier.apply(adapter);
        adapter.notifyDataSetChanged();
    }

    public static class EditHolder extends RecyclerView.ViewHolder {
        /** A change to the edited wine. */
        public interface Modifier {
            void apply(WineEditAdapter adapter);
        }

        public final WineEditAdapter outer;

        public EditHolder(WineEditAdapter outer, View itemView) {
            super(itemView);
            this.outer = outer;
        }
    }
}
