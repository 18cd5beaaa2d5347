package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import soltator.web.app.R;

/**
 * The sharing targets of a review, one switch each; a switch change goes to the ActionListener.
 */
public class ReviewActionsAdapter extends RecyclerView.Adapter<ReviewActionsAdapter.ActionViewHolder> {

    public enum SharingTarget {
        FACEBOOK("Facebook", R.string.facebook),
        TWITTER("Twitter", R.string.twitter),
        INSTAGRAM("Instagram", R.string.instagram);

        public final String analyticsName;
        public final int titleRes;

        SharingTarget(String analyticsName, int titleRes) {
            this.analyticsName = analyticsName;
            this.titleRes = titleRes;
        }
    }

    public interface ActionListener {
        void onSharingEnabledChanged(SharingTarget target, boolean isChecked);
    }

    /** What the first two rows' taps do, when a screen sets it. */
    public interface Callback {
        void onPrimaryAction();

        void onSecondaryAction();
    }

    public Callback callback;

    public final List<SharingTarget> items = Arrays.asList(SharingTarget.values());
    public final ActionListener listener;
    public List<Boolean> ratings = new ArrayList<>();
    public boolean loaded;

    public ReviewActionsAdapter(ActionListener listener) {
        this.listener = listener;
    }

    /** The switch states, in the order of items. */
    public void setRatings(List<Boolean> ratings) {
        this.ratings = ratings;
        notifyDataSetChanged();
    }

    public void onItemSelected(SharingTarget target) {
        int position = items.indexOf(target);
        boolean checked = position < ratings.size() && Boolean.TRUE.equals(ratings.get(position));
        listener.onSharingEnabledChanged(target, !checked);
    }

    @NonNull
    @Override
    public ActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.review_action_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ActionViewHolder holder, int position) {
        SharingTarget target = items.get(position);
        holder.toggle.setOnCheckedChangeListener(null);
        holder.toggle.setText(target.titleRes);
        holder.toggle.setChecked(position < ratings.size() && Boolean.TRUE.equals(ratings.get(position)));
        holder.toggle.setOnCheckedChangeListener((button, isChecked) -> listener.onSharingEnabledChanged(target, isChecked));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ActionViewHolder extends RecyclerView.ViewHolder {
        public final CompoundButton toggle;

        public ActionViewHolder(View itemView) {
            super(itemView);
            toggle = itemView.findViewById(R.id.toggle);
        }
    }
}
