package app.helpers;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.viewModels.VintageDetailsViewModel;

import app.events.VintageGroup;

/**
 * Case 13: the vintage's reviews, friends' among them, fetched into the database; not counted.
 * The vintage's group is posted to reviews once they are stored.
 */
public final class FriendsHelper implements Runnable {
    public final VintageDetailsViewModel target;
    public final Vintage vintage;
    public final int type;

    public FriendsHelper(VintageDetailsViewModel target, Vintage vintage, int type) {
        this.target = target;
        this.vintage = vintage;
        this.type = type;
    }

    @Override
    public void run() {
        VintageDetailsActivity.fetchReviews(vintage.getId());
        VintageGroup group = new VintageGroup(vintage.getId());
        group.id = vintage.getId();
        target.reviews.postValue(group);
    }
}
