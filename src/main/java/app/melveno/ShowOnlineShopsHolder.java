package app.melveno;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The buying options row offering to show the online shops.
 */
public class ShowOnlineShopsHolder extends RecyclerView.ViewHolder {
    public ShowOnlineShopsHolder(View itemView) {
        super(itemView);
    }
}
