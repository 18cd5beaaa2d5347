package search;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.restmanager.vivinomodels.UserBackend;

/**
 * The users a friend search found.
 */
public class FriendResults {

    /** One user found, with the signed-in user's relationship to them. */
    public static class ResultEntry {
        public final UserBackend user;

        public ResultEntry(UserBackend user) {
            this.user = user;
        }

        public Long getId() {
            return user.getId();
        }

        public UserVisibility getPrivacy() {
            return user.getVisibility();
        }

        public UserRelationship getRelationship() {
            return user.relationship;
        }
    }
}
