/*
 * Handles the wishlist switch on a vintage screen. Checking the switch runs a WishlistAction that
 * adds the vintage with the fragment's state source, and tracks an analytics event. Unchecking it
 * looks up a UserVintage row for this vintage that has Wishlisted_at set, with a condition on
 * User_id as well. A found row replaces the UserVintage given at construction, and a
 * WishlistAction is then run with whichever entry is left. Nothing happens if both are null.
 */
package app.fragments;

import android.widget.CompoundButton;

import analytics.Analytics;
import database.DaoProvider;
import app.navigation.WishlistAction;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.VintageBaseFragment;
import org.greenrobot.greendao.query.QueryBuilder;

public final class WishlistToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final VintageBaseFragment fragment;
    public final Vintage vintage;
    /**
     * This entry is only used when the lookup below finds no matching row.
     */
    public final UserVintage userVintage;

    public WishlistToggleListener(VintageBaseFragment vintageBaseFragment, Vintage vintage, UserVintage userVintage) {
        this.fragment = vintageBaseFragment;
        this.vintage = vintage;
        this.userVintage = userVintage;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        VintageBaseFragment vintageBaseFragment = this.fragment;
        Vintage vintage = this.vintage;
        UserVintage userVintage = this.userVintage;
        if (z) {
            new WishlistAction(vintage, vintageBaseFragment.state.source, true).execute();
            Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_BUTTON_ADD_TO_WISHLIST);
            return;
        }
        // Look up the wishlisted entry of this vintage for the current user
        QueryBuilder queryBuilder = DaoProvider.getUserVintageDao().queryBuilder();
        queryBuilder.where(androidx.appcompat.widget.j0_2.b(UserVintageDao.Properties.User_id), androidx.activity.e_2.d(vintage, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Wishlisted_at.isNotNull());
        // The count query checks for a match first; the second query repeats the same conditions,
        // and limit(1) makes unique() return a single row even if several match.
        if (queryBuilder.count() > 0) {
            QueryBuilder queryBuilder2 = DaoProvider.getUserVintageDao().queryBuilder();
            queryBuilder2.where(androidx.appcompat.widget.j0_2.b(UserVintageDao.Properties.User_id), androidx.activity.e_2.d(vintage, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Wishlisted_at.isNotNull());
            queryBuilder2.limit(1);
            userVintage = (UserVintage) queryBuilder2.unique();
        }
        // This is null only when no row matched and none was given at construction, and then
        // unchecking does nothing.
        if (userVintage != null) {
            new WishlistAction(userVintage).execute();
        }
    }
}
