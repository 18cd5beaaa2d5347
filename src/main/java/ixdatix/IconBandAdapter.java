package ixdatix;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A band of rows each showing a label led by an icon loaded from the server. */
public class IconBandAdapter {
    public Context context;

    public static class IconBandHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public IconBandHolder(View itemView) {
            super(itemView);
        }
    }
}
