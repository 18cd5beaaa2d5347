/*
 * Wraps a BasicUser JSON model in UserAdapter.ResultEntry, so it can appear in the same user list
 * as the database-backed UserModelItem; the ProfileAdapterGroup passed to the constructor is not
 * kept.
 */
package app.adapters;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.UserStatisticsBasic;

import app.userlist.UserAdapter;

public class BasicUserItem implements UserAdapter.ResultEntry {
    public final BasicUser user;

    public BasicUserItem(ProfileAdapterGroup profileAdapterGroup, BasicUser basicUser) {
        this.user = basicUser;
    }

    @Override
    public int getRatingsCount() {
        // Counts fall back to 0 when the user has no statistics object, both here and in
        // getFollowersCount.
        UserStatisticsBasic userStatisticsBasic = this.user.userStatistics;
        if (userStatisticsBasic != null) {
            return userStatisticsBasic.ratingsCount;
        }
        return 0;
    }

    @Override
    public String getAlias() {
        return this.user.alias;
    }

    @Override
    public UserRelationship getUserRelationship() {
        return this.user.userRelationship;
    }

    @Override
    public UserVisibility getVisibility() {
        return this.user.visibility;
    }

    @Override
    public WineImage getWineImage() {
        return this.user.image;
    }

    @Override
    public int getFollowersCount() {
        UserStatisticsBasic userStatisticsBasic = this.user.userStatistics;
        if (userStatisticsBasic != null) {
            return userStatisticsBasic.followersCount;
        }
        return 0;
    }

    @Override
    public Long getId() {
        return this.user.id;
    }

    /**
     * Always null, because the basic model carries UserStatisticsBasic rather than the database
     * UserStatistics type; its counts are exposed through getRatingsCount and getFollowersCount
     * instead.
     */
    @Override
    public UserStatistics getUserStatistics() {
        return null;
    }
}
