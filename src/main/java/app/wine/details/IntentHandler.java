package app.wine.details;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

/** The row of a wine page section that holds the section's own list. */
public class IntentHandler extends RecyclerView.ViewHolder {
    public final RecyclerView recyclerView;

    public IntentHandler(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_section_list, parent, false));
        recyclerView = (RecyclerView) itemView;
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
    }
}
