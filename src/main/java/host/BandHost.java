package host;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import ixdatix.BaseBand;

/**
 * A list adapter whose rows are served by bands, one band per row type: a row's view type is its
 * type's ordinal, and the band of that type makes and binds it. A band's n-th row is the n-th row
 * of its type.
 */
public abstract class BandHost extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The band of each row type. */
    public final Map<Enum, BaseBand> sections = new HashMap<>();

    /** The type of the row at the position. */
    public abstract Enum getItemType(int position);

    /** The row type of a view type. */
    public abstract Enum getViewTypeAt(int viewType);

    @Override
    public int getItemViewType(int position) {
        return getItemType(position).ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return sections.get(getViewTypeAt(viewType)).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        sections.get(getItemType(position)).bindViewHolder(holder, getBandIndex(position));
    }

    /** How many rows of the same type come before the position. */
    public synchronized int getBandIndex(int position) {
        Enum type = getItemType(position);
        int index = 0;
        for (int i = 0; i < position; i++) {
            if (getItemType(i) == type) {
                index++;
            }
        }
        return index;
    }

    /** The position of the band's index-th row, or -1. */
    public synchronized int positionOf(BaseBand band, int index) {
        Enum type = band.getBandType();
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemType(i) == type && index-- == 0) {
                return i;
            }
        }
        return -1;
    }
}
