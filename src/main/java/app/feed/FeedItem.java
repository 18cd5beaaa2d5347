package app.feed;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import section.SectionHost;

/** One kind of feed row: it makes its view holder and binds it. */
public abstract class FeedItem {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final SectionHost section;
    public final FragmentActivity activity;

    public FeedItem(SectionHost section, FragmentActivity activity) {
        this.section = section;
        this.activity = activity;
    }

    public abstract ViewHolder createViewHolder(ViewGroup parent);

    /** The rows the item adds to its list. */
    public int getItemCount() {
        return 1;
    }

    public abstract void bindViewHolder(ViewHolder holder, int position);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract ViewHolder createItemViewHolder(ViewGroup parent, View view);
}
