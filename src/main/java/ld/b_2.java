package ld;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * An adapter delegate under its shrunk name: the part of a list adapter that takes the items it
 * says it is for (a), binds them (b) and makes their holders (c).
 */
public abstract class b_2 {
    public abstract boolean a(Object items, int position);

    public abstract void b(Object items, int position, RecyclerView.ViewHolder holder, List payloads);

    public abstract RecyclerView.ViewHolder c(ViewGroup parent);
}
