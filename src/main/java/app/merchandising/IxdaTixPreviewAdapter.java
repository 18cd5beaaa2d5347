/*
 * Shows a short, fixed list of text rows, each a single TextView inflated from the selling point
 * layout. What a row shows depends only on its position: row 0 shows the weekly bottles text
 * filled in from ixdaTix, row 1 shows a fixed cancel-anytime string, and row 2 shows the text from
 * IxdaTixTexts.getSellingPointText. The count is 2 or 3, so the flag decides only whether row 2
 * appears.
 */
package app.merchandising;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.checkout.IxdaTixTexts;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.marketsection.R;

/**
 * Adapter for showing a list of selling points
 */
public class IxdaTixPreviewAdapter extends RecyclerView.Adapter {

    /**
     * Not final; when it changes, the item count changes with it, so the adapter has to be
     * notified for RecyclerView to show the new row count.
     */
    public boolean showCancelRow;
    /**
     * Only row 0 reads it, through IxdaTixTexts.setClubText.
     */
    public final IxdaTix ixdaTix;

    public IxdaTixPreviewAdapter(boolean showCancelRow, IxdaTix ixdaTix) {
        this.showCancelRow = showCancelRow;
        this.ixdaTix = ixdaTix;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type, because getItemViewType is not overridden.
        SellingPointViewHolder sellingPointViewHolder = new SellingPointViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wine_club_selling_point, parent, false));
        return sellingPointViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SellingPointViewHolder sellingPointViewHolder = (SellingPointViewHolder) holder;
        TextView textView = sellingPointViewHolder.sellingPoint;
        // Example: with showCancelRow true, positions 0, 1 and 2 are bound; with it false, only 0
        // and 1 are, and the getSellingPointText row is never shown.
        switch (position) {
            case 0:
                IxdaTixTexts.setClubText(textView, R.string.wine_club_preview_weekly_bottles, ixdaTix);
                break;
            case 1:
                textView.setText(R.string.wine_club_preview_cancel_anytime);
                break;
            case 2:
                textView.setText(IxdaTixTexts.getSellingPointText());
                break;
            default:
                IxdaTixTexts.setClubText(textView, R.string.wine_club_preview_weekly_bottles, ixdaTix);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Two selling points by default, a third one when the flag is set
        return showCancelRow ? 3 : 2;
    }

    public static class SellingPointViewHolder extends RecyclerView.ViewHolder {

        public final TextView sellingPoint;

        public SellingPointViewHolder(View itemView) {
            super(itemView);
            // The inflated layout must contain R.id.selling_point, which every bind writes to.
            sellingPoint = (TextView) itemView.findViewById(R.id.selling_point);
        }
    }
}
