package app.pages;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import soltator.web.app.R;

/** The bands of a style, region or grape page, one under another, each scrolling sideways. */
public class BandsAdapter {
    public Activity host;
    /** Each band is an adapter of its own. */
    public List bands;

    public void refreshBands() {
        LinearLayout list = host.findViewById(R.id.style_bands);
        list.removeAllViews();
        for (Object band : bands) {
            RecyclerView row = new RecyclerView(host);
            row.setLayoutManager(new LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL, false));
            row.setAdapter((RecyclerView.Adapter) band);
            list.addView(row);
        }
        list.setVisibility(bands.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
