package sections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A promotion row with an action button and a dismiss control; dismissing acts like the action
 * (FallbackActionClickListener case 6).
 */
public class PromoSection {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View actionButton;
        public final View dismissView;

        public ViewHolder(View itemView, View actionButton, View dismissView) {
            super(itemView);
            this.actionButton = actionButton;
            this.dismissView = dismissView;
        }
    }
}
