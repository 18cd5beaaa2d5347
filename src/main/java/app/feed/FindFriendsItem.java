/*
 * Shows a feed row that offers three social networks for finding friends; tapping one opens the
 * find-friends screen with a flag naming that network. createViewHolder inflates the row, fills a
 * SocialMediaAdapter with the three entries and attaches it to the nested RecyclerView. Because
 * the entries are fixed per holder and never depend on position, binding adds no data.
 */
package app.feed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activityfeed.R;

import app.adapters.SocialMediaAdapter;
import section.SectionHost;

public class FindFriendsItem extends FeedItem {

    public static class FindFriendsViewHolder extends ViewHolder {

        public RecyclerView socialMedia;

        public FindFriendsViewHolder(View itemView) {
            super(itemView);
            socialMedia = (RecyclerView) itemView.findViewById(R.id.social_media);
        }
    }

    public static final int VIEW_TYPE = 0;

    public FindFriendsItem(SectionHost section, FragmentActivity activity) {
        super(section, activity);
    }

    @Override
    public FindFriendsViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_onboarding, parent, false);

        FindFriendsViewHolder holder = new FindFriendsViewHolder(itemView);

        SocialMediaAdapter mAdapter = new SocialMediaAdapter(activity);
        // Each Entry pairs an icon, a label and a click handler, and the three are appended in
        // this order. Each handler passes a different key to openFindFriends.
        mAdapter.items.add(new SocialMediaAdapter.Entry(R.drawable.ic_facebook_selected_24dp, R.string.facebook, v -> openFindFriends("FacebookSearch")));
        mAdapter.items.add(new SocialMediaAdapter.Entry(R.drawable.ic_twitter_selected_24dp,R.string.twitter,v -> openFindFriends("TwitterSearch")));
        mAdapter.items.add(new SocialMediaAdapter.Entry(R.drawable.ic_gmail_selected_24pt,R.string.gmail,v -> openFindFriends("GoogleSearch")));
        holder.socialMedia.setAdapter(mAdapter);


        return holder;
    }

    /**
     * Builds an explicit intent from a class-name string resolved against the activity's package,
     * so the target needs no compile-time reference. The key becomes a boolean extra set to true;
     * for example, a Twitter tap sends "TwitterSearch"=true.
     */
    public final void openFindFriends(String key) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.soltator.activities.FindFriendsActivity");
        intent.putExtra(key,true);
        activity.startActivity(intent);
    }

    @Override
    public void bindViewHolder(ViewHolder rawHolder, int position) {
        FindFriendsViewHolder holder = (FindFriendsViewHolder) rawHolder;

    }


    @Override
    public void bindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {

        FindFriendsViewHolder holder = (FindFriendsViewHolder) rawHolder;


    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, View view) {
        return null;
    }
}
