package app.navigation;

import com.soltator.databasemanager.othermodels.FollowersType;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.vivinomodels.OtherFollowers;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.UserBackend;

import common.FriendConverter;

/** The friend rows of FriendConverter, and the follower row of a followed user. */
public class UserConverter extends FriendConverter {

    /** The follower row of user as userId's following (type), from the user's relationship. */
    public static OtherFollowers toFollower(UserBackend user, long userId, FollowersType type) {
        OtherFollowers follower = new OtherFollowers();
        follower.setId(user.getId());
        boolean followed = user.relationship != null && Boolean.TRUE.equals(user.relationship.getIs_followed_by_me());
        follower.setIs_follow(followed);
        boolean requested = user.relationship != null && Boolean.TRUE.equals(user.relationship.getFollow_requested());
        follower.setRequest_status(requested ? RequestStatusType.pending : RequestStatusType.none);
        return follower;
    }

    /** The stored user of a user as the server sends it, with its statistics and relationship. */
    public static User convert(UserBackend user) {
        User converted = new User();
        converted.setId(user.getId());
        converted.setAlias(user.getAlias());
        converted.setVisibility(user.getVisibility());
        converted.setUserStatistics(user.statistics);
        converted.setUserRelationship(user.relationship);
        return converted;
    }
}
