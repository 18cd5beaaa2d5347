/*
 * Holds its own list of comments. setComments fills it whole, addComment grows it and
 * replaceComment patches it, each followed by the RecyclerView notification that matches the
 * change. Holders are inflated from item_comment and bound by position, and every bind attaches a
 * fresh click listener for that row's comment.
 */
package feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.restmanager.jsonModels.CommentBasic;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;
import app.ui.actions.ActionClickListener;

/**
 * The comments of one activity, oldest first: the writer's name and the text. A tap on a row goes to
 * the listener's onCommentSelected.
 */
public class CommentFeedAdapter extends RecyclerView.Adapter<CommentFeedAdapter.CommentViewHolder> {

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        public final TextView userName;
        public final TextView text;

        public CommentViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.comment_user_name);
            text = itemView.findViewById(R.id.comment_text);
        }
    }

    public final CommentFeedActivity listener;
    /**
     * Owned by the adapter: callers' lists are copied in and never kept.
     */
    public final List<CommentBasic> comments = new ArrayList<>();

    public CommentFeedAdapter(CommentFeedActivity listener) {
        this.listener = listener;
    }

    /**
     * Replaces the current comments with a copy of list and redraws all rows. A null list throws
     * from addAll.
     */
    public void setComments(List<CommentBasic> list) {
        comments.clear();
        comments.addAll(list);
        notifyDataSetChanged();
    }

    public void addComment(CommentBasic comment) {
        comments.add(comment);
        // Signals only the new last row, so existing rows keep their state.
        notifyItemInserted(comments.size() - 1);
    }

    public void replaceComment(CommentBasic comment) {
        for (int i = 0; i < comments.size(); i++) {
            // Matches by id with ==, then replaces and notifies every matching row. When nothing
            // matches, nothing changes.
            if (comments.get(i).id == comment.id) {
                comments.set(i, comment);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        CommentBasic comment = comments.get(position);
        // A missing user or alias shows an empty name instead of leaving a recycled row's old
        // text.
        holder.userName.setText(comment.user != null && comment.user.getAlias() != null ? comment.user.getAlias() : "");
        holder.text.setText(comment.comment);
        // A fresh listener on each bind, with case 10, so a recycled row reports the comment now
        // at its position.
        holder.itemView.setOnClickListener(new ActionClickListener(this, comment, 10));
    }
}
