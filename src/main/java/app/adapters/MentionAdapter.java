/*
 * Lists users by alias in one-line rows. Each holder gets its click listener once, when it is
 * made, as MultiClickListener case 2 with this adapter and the holder.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.BasicUser;

import java.util.ArrayList;
import java.util.List;

import app.listeners2.MultiClickListener;

/**
 * Users offered while a mention is typed in a review; tapping one hands it to the listener
 * (MultiClickListener case 2).
 */
public class MentionAdapter extends RecyclerView.Adapter<MentionAdapter.MentionViewHolder> {
    /**
     * Owned here and filled by subclasses such as MentionsAdapter; the row count and the aliases
     * come from it.
     */
    public final List<BasicUser> users = new ArrayList<>();
    public final OnUserSelectedListener listener;

    public MentionAdapter(OnUserSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MentionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MentionViewHolder holder = new MentionViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        // Attached once when the holder is made, not on each bind, so the listener receives the
        // holder rather than a fixed user.
        holder.itemView.setOnClickListener(new MultiClickListener(this, holder, 2));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MentionViewHolder holder, int position) {
        holder.aliasView.setText(users.get(position).alias);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Declares no methods here.
     */
    public interface OnUserSelectedListener {
    }

    public static class MentionViewHolder extends RecyclerView.ViewHolder {
        public final TextView aliasView;

        public MentionViewHolder(View itemView) {
            super(itemView);
            aliasView = itemView.findViewById(android.R.id.text1);
        }
    }
}
