/*
 * Provides a feed row containing a "register now" text view. createViewHolder inflates the
 * register layout and looks up the view by id. Click handling is wired once there, because holders
 * are recycled across binds.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activityfeed.R;

import section.SectionHost;

public class RegisterNowItem extends FeedItem {

    public static final int VIEW_TYPE = 0;

    public static class RegisterNowViewHolder extends ViewHolder {

        public final TextView registerNow;

        public RegisterNowViewHolder(View itemView) {
            super(itemView);
            // The cast assumes the inflated layout contains a TextView with this id; if it does
            // not, the lookup fails at holder creation.
            registerNow = (TextView) itemView.findViewById(R.id.register_now);
        }
    }

    public RegisterNowItem(SectionHost section, FragmentActivity activity) {
        super(section, activity);
    }

    @Override
    public RegisterNowViewHolder createViewHolder(ViewGroup parent) {
        // The third argument is false, so the parent supplies layout parameters but the
        // RecyclerView, not the inflater, attaches the view.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_register_now, parent, false);

        RegisterNowViewHolder holder = new RegisterNowViewHolder(itemView);

        holder.registerNow.setOnClickListener(v -> {
        });

        return holder;
    }

    @Override
    public void bindViewHolder(ViewHolder rawHolder, int position) {
        RegisterNowViewHolder holder = (RegisterNowViewHolder) rawHolder;

    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {

        RegisterNowViewHolder holder = (RegisterNowViewHolder) rawHolder;


    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, View view) {
        return null;
    }
}
