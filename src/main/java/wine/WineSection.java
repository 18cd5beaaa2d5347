package wine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A section of the wine page whose content can be loaded again, from its retry button.
 */
public abstract class WineSection {

    /** Loads the section's content again. */
    public abstract void refresh();

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public final WineSection this$0;

        public SectionViewHolder(WineSection section, View view) {
            super(view);
            this.this$0 = section;
        }
    }
}
