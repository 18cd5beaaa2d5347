package app.melveno;

import android.view.View;
import android.widget.ToggleButton;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;

/**
 * The follow and follow-request buttons shown for another user.
 */
public class FriendsHelper {

    /** Hears that a follow change was made. */
    public interface FriendsCallback {
        void onComplete();
    }

    /**
     * Shows the button that fits the relationship: a followed user, or one whose profile is open
     * to all, gets the follow button (checked when followed); a user who authorizes followers gets
     * the request button (checked when a request is out); nobody follows themselves or a user who
     * allows no followers.
     */
    public static void updateFollowUi(Long userId, UserVisibility visibility, UserRelationship relationship, ToggleButton followButton, ToggleButton requestButton) {
        boolean followed = relationship != null && Boolean.TRUE.equals(relationship.getIs_followed_by_me());
        boolean requested = relationship != null && Boolean.TRUE.equals(relationship.getFollow_requested());
        boolean self = userId != null && userId == CoreApplication.getUserId();
        boolean showFollow = !self && (followed || UserVisibility.all.equals(visibility));
        boolean showRequest = !self && !showFollow && UserVisibility.authorized.equals(visibility);
        if (followButton != null) {
            followButton.setVisibility(showFollow ? View.VISIBLE : View.GONE);
            followButton.setChecked(followed);
        }
        if (requestButton != null) {
            requestButton.setVisibility(showRequest ? View.VISIBLE : View.GONE);
            requestButton.setChecked(requested);
        }
    }
}
