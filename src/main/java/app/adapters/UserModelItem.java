/*
 * Wraps the database User model in UserAdapter.ResultEntry so it can appear in the same user list
 * as BasicUserItem. Each method reads straight through to the User, and the counts fall back to 0
 * when statistics are missing. The ProfileAdapterGroup argument is not stored.
 */
package app.adapters;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.WineImage;

import app.userlist.UserAdapter;

public class UserModelItem implements UserAdapter.ResultEntry {
    public final User user;

    public UserModelItem(ProfileAdapterGroup profileAdapterGroup, User user) {
        this.user = user;
    }

    @Override
    public int getRatingsCount() {
        // The statistics object and its boxed ratings count may each be null, and either case
        // gives 0.
        return (this.user.getUserStatistics() == null || this.user.getUserStatistics().getRatings_count() == null) ? 0 : this.user.getUserStatistics().getRatings_count().intValue();
    }

    @Override
    public String getAlias() {
        return this.user.getAlias();
    }

    @Override
    public UserRelationship getUserRelationship() {
        return this.user.getUserRelationship();
    }

    @Override
    public UserVisibility getVisibility() {
        return this.user.getVisibility();
    }

    @Override
    public WineImage getWineImage() {
        return this.user.getWineImage();
    }

    @Override
    public int getFollowersCount() {
        if (this.user.getUserStatistics() != null) {
            return this.user.getUserStatistics().getFollowers_count();
        }
        return 0;
    }

    @Override
    public Long getId() {
        return this.user.getId();
    }

    @Override
    public UserStatistics getUserStatistics() {
        // Returns the stored statistics, possibly null, where BasicUserItem always returns null.
        return this.user.getUserStatistics();
    }
}
