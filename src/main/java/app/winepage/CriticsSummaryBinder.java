package app.winepage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The wine page's summary tab "Critics": a highlighted tab until the user opens it, then the
 * critics' scores (MultiClickListener case 8).
 */
public class CriticsSummaryBinder {
    public boolean criticsHighlighted = true;
    public CharSequence critics;

    public void showCritics(CriticsViewHolder holder) {
        holder.criticsTab.setSelected(criticsHighlighted);
        holder.criticsText.setText(critics);
        holder.criticsText.setVisibility(View.VISIBLE);
    }

    public static class CriticsViewHolder extends RecyclerView.ViewHolder {
        public final View criticsTab;
        public final TextView criticsText;

        public CriticsViewHolder(View itemView, View criticsTab, TextView criticsText) {
            super(itemView);
            this.criticsTab = criticsTab;
            this.criticsText = criticsText;
        }
    }
}
