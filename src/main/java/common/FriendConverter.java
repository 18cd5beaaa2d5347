package common;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.restmanager.vivinomodels.UserBackend;

/**
 * Turns a user as the server sends it into the friend row the friends screens keep, and back.
 */
public class FriendConverter {

    /**
     * The friend row of a user. userId is the owner of the row, the signed-in user when null; a null
     * requestStatus is read from the user's relationship (pending while a follow request waits).
     */
    public static UsersFbFriends toFbFriend(User user, Long userId, RequestStatusType requestStatus) {
        UsersFbFriends friend = new UsersFbFriends();
        friend.setUser_id(userId != null ? userId : CoreApplication.getUserId());
        friend.setFriend_soltatorId(user.getId());
        friend.setAlias(user.getAlias());
        friend.setVisibility(user.getVisibility());
        UserRelationship relationship = user instanceof UserBackend ? ((UserBackend) user).relationship : null;
        friend.setIs_following(relationship != null && Boolean.TRUE.equals(relationship.getIs_followed_by_me()));
        if (requestStatus == null) {
            requestStatus = relationship != null && Boolean.TRUE.equals(relationship.getFollow_requested()) ? RequestStatusType.pending : RequestStatusType.none;
        }
        friend.setRequest_status(requestStatus);
        if (user.getUserStatistics() != null) {
            friend.setNo_of_followers(user.getUserStatistics().getFollowers_count());
        }
        return friend;
    }

    /** The user of a friend row, with the relationship the row records. */
    public static UserBackend toBackend(UsersFbFriends friend) {
        UserBackend backend = new UserBackend();
        backend.setId(friend.getFriend_soltatorId());
        backend.setAlias(friend.getAlias());
        backend.setVisibility(friend.getVisibility());
        backend.relationship = new UserRelationship();
        backend.relationship.setIs_followed_by_me(Boolean.TRUE.equals(friend.getIs_following()));
        backend.relationship.setFollow_requested(RequestStatusType.pending.equals(friend.getRequest_status()));
        backend.relationship.setIgnored_my_follow_request(RequestStatusType.ignored.equals(friend.getRequest_status()));
        return backend;
    }
}
