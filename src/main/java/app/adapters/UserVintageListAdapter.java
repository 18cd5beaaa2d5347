package app.adapters;

import android.app.Activity;
import android.view.View;

import app.navigation.MarketSection;

/**
 * The wines of one user, listed in the given section; another user's cards show no actions.
 */
public class UserVintageListAdapter extends VintageListAdapter {
    public final MarketSection section;
    public final long userId;
    public final boolean otherUser;

    public UserVintageListAdapter(Activity activity, MarketSection section, long userId, boolean otherUser) {
        super(activity);
        this.section = section;
        this.userId = userId;
        this.otherUser = otherUser;
    }

    @Override
    public void onBindViewHolder(WineCardViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.actionIcon.setVisibility(otherUser ? View.GONE : View.VISIBLE);
    }
}
