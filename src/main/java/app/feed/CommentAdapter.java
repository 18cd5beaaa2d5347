/*
 * Shows one row per entry of comments, while getItem answers with the single activity item at
 * every index. Rows come from item_comment. Binding fills in the writer's alias and the comment
 * text, and puts a MultiClickListener with case 17 on the name. Callers fill comments and set item
 * directly, since both are public state.
 */
package app.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.ActivityItem;
import com.soltator.restmanager.jsonModels.CommentBasic;

import java.util.ArrayList;
import java.util.List;

import app.adapters.FeedAdapter;
import app.listeners2.MultiClickListener;
import soltator.web.app.R;

/**
 * The comments of one activity (item); a writer's name opens the writer's profile
 * (MultiClickListener case 17).
 */
public class CommentAdapter extends FeedAdapter {
    public ActivityItem item;
    public final List<CommentBasic> comments = new ArrayList<>();

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public ActivityItem getItem(int index) {
        // Every index gives the same activity, because all the comments shown belong to it. It is
        // null until item is set.
        return item;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommentBasic comment = comments.get(position);
        TextView userName = holder.itemView.findViewById(R.id.comment_user_name);
        // A comment with no user shows an empty name instead of throwing.
        userName.setText(comment.user != null ? comment.user.getAlias() : null);
        userName.setOnClickListener(new MultiClickListener(this, comment, 17));
        ((TextView) holder.itemView.findViewById(R.id.comment_text)).setText(comment.comment);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
