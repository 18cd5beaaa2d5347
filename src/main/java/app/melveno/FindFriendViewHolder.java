package app.melveno;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;

import app.sync.DataChangeListener;
import soltator.web.app.R;

/**
 * A user row of a friends list, and the follow and follow-request buttons of a user row or
 * profile.
 */
public class FindFriendViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView bioView;
    public final ToggleButton followButton;
    public final ToggleButton requestButton;

    public FindFriendViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.friend_name);
        bioView = itemView.findViewById(R.id.friend_bio);
        followButton = itemView.findViewById(R.id.friend_follow);
        requestButton = itemView.findViewById(R.id.friend_request);
    }

    /** Shows the user; the listener hears when a follow changed the list. */
    public void bind(FragmentActivity activity, DataChangeListener listener, User user, String bio) {
        nameView.setText(user.getAlias());
        bioView.setText(bio);
        bioView.setVisibility(bio == null || bio.isEmpty() ? View.GONE : View.VISIBLE);
        bindFollowButtons(user, followButton, requestButton);
        bindFollowListener(listener::onDataChanged, user, followButton, requestButton);
    }

    /** The user's visibility; a missing one counts as open to all. */
    public static UserVisibility resolveVisibility(User user) {
        return user.getVisibility() != null ? user.getVisibility() : UserVisibility.all;
    }

    /** A search result's visibility: the user's privacy, a missing one open to all, and one's own open. */
    public static UserVisibility getVisibility(Long userId, UserVisibility privacy) {
        if (privacy == null || (userId != null && userId == com.soltator.CoreApplication.getUserId())) {
            return UserVisibility.all;
        }
        return privacy;
    }

    public static void bindFollowButtons(User user, ToggleButton followButton, ToggleButton requestButton) {
        FriendsHelper.updateFollowUi(user.getId(), resolveVisibility(user), user.getUserRelationship(), followButton, requestButton);
    }

    /** Follow and request taps go to the server; callback hears when a follow is done. */
    public static void bindFollowListener(FriendsHelper.FriendsCallback callback, User user, ToggleButton followButton, ToggleButton requestButton) {
        UserVisibility visibility = resolveVisibility(user);
        // The follow toggle itself happens in FollowedSuccessCallback.onSuccess.
        followButton.setOnClickListener(new VisibilityClickListener(followButton, user.getId(), user.getUserRelationship(), visibility, requestButton, user.getUserStatistics(), callback));
        requestButton.setOnClickListener(new FollowToggleClickListener(requestButton, user.getId(), user.getUserRelationship(), visibility, followButton));
    }
}
