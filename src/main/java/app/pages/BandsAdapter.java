package app.pages;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import soltator.web.app.R;

/** The bands of a style, region or grape page, one after another in the page's band list. */
public class BandsAdapter {
    public Activity host;
    /** Each band is an adapter of its own. */
    public List bands;

    public void refreshBands() {
        RecyclerView list = host.findViewById(R.id.bands);
        list.setAdapter(new ConcatAdapter((List<RecyclerView.Adapter<? extends RecyclerView.ViewHolder>>) bands));
        list.setVisibility(bands.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
