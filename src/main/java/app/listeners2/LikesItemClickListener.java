/*
 * Handles taps on the likes list: it looks up the tapped like through the activity's list adapter
 * and opens that user through WineDetailsLauncher.
 */
package app.listeners2;

import android.view.View;
import android.widget.AdapterView;

import com.soltator.CoreApplication;
import com.soltator.activities.LikesActivity;
import com.soltator.restmanager.jsonModels.LikeBasic;

import launchers.WineDetailsLauncher;

public final class LikesItemClickListener implements AdapterView.OnItemClickListener {

    public final LikesActivity activity;

    public LikesItemClickListener(LikesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Opens the liking user unless the id is missing or it is the current user.
        LikeBasic like = (LikeBasic) activity.likesListView.getAdapter().getItem(position);
        // For example, with current user 7, a like from user 7 or with id 0 does nothing, while
        // one from user 12 opens user 12.
        if (like.user.getId().longValue() != 0L && (CoreApplication.getUserId() != like.user.getId().longValue())) {
            WineDetailsLauncher.openUser(activity, like.user.getId());
        }
    }
}
