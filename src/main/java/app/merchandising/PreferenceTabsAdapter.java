/*
 * Builds the ViewPager2 pages of a taste profile from an ordered tab list. createFragment maps a
 * position to its tab and creates that tab's fragment, passing the object kind and user id.
 * getPosition lets callers find a tab's page.
 */
package app.merchandising;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.fragments.AchievementsFragment;
import com.soltator.marketsection.fragments.DislikeFragment;
import com.soltator.marketsection.fragments.LikeFragment;
import com.soltator.marketsection.fragments.TriedFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The tabs of a user's taste profile for one kind; achievements are kept for styles only. */
public class PreferenceTabsAdapter extends FragmentStateAdapter {

    public enum Tab {
        LIKED, DISLIKED, TRIED, ACHIEVEMENTS
    }

    /**
     * Starts with every Tab in declaration order; for kinds other than STYLE the constructor drops
     * ACHIEVEMENTS, leaving positions 0 to 2, while styles keep 0 to 3.
     */
    public final List<Tab> tabs = new ArrayList<>(Arrays.asList(Tab.values()));
    public final ObjectTypeId objectType;
    public final long userId;

    public PreferenceTabsAdapter(FragmentActivity activity, ObjectTypeId objectType, long userId) {
        super(activity);
        this.objectType = objectType;
        this.userId = userId;
        // The tab list is trimmed before the adapter is used, so getItemCount and createFragment
        // see the same list.
        if (objectType != ObjectTypeId.STYLE) {
            tabs.remove(Tab.ACHIEVEMENTS);
        }
    }

    /** The tab's position, -1 when this kind has no such tab. */
    public int getPosition(Tab tab) {
        return tabs.indexOf(tab);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Tab tab = tabs.get(position);
        if (tab == Tab.ACHIEVEMENTS) {
            // Achievements are built through their own factory and get only the user id, not the
            // object kind.
            return AchievementsFragment.newInstance(null, userId);
        }
        // LIKED is the fallback branch: any tab not matched before this line becomes a
        // LikeFragment.
        Fragment fragment = tab == Tab.DISLIKED ? new DislikeFragment() : tab == Tab.TRIED ? new TriedFragment() : new LikeFragment();
        Bundle args = new Bundle();
        args.putSerializable("object_type_id", objectType);
        args.putLong("arg_user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }
}
