/*
 * Reacts to a wishlist checkbox for one vintage. Checking runs a WishlistAction built from the
 * vintage, the listener's origin and true. Unchecking looks up a stored UserVintage for this
 * vintage with a non-null Wishlisted_at in the local greenDAO database, then runs a WishlistAction
 * on that row.
 */
package app.listeners2;

import android.widget.CompoundButton;

import database.DaoProvider;
import app.navigation.WishlistAction;

import com.soltator.activities.ShowImageActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public final class VintageWishlistToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Vintage vintage;
    public final ShowImageActivity.Listener listener;
    public final UserVintage userVintage;

    public VintageWishlistToggleListener(Vintage vintage, ShowImageActivity.Listener listener, UserVintage userVintage) {
        this.vintage = vintage;
        this.listener = listener;
        this.userVintage = userVintage;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Vintage vintage = this.vintage;
        ShowImageActivity.Listener listener = this.listener;
        UserVintage userVintage = this.userVintage;
        if (isChecked) {
            new WishlistAction(vintage, listener.origin, true).execute();
            return;
        }
        QueryBuilder queryBuilder = DaoProvider.userVintageDao().queryBuilder();
        Property property = UserVintageDao.Properties.User_id;
        // Counts rows matching this vintage's id, a non-null Wishlisted_at and the condition built
        // from User_id.
        queryBuilder.where(androidx.appcompat.widget.j0_2.b(property), new WhereCondition[]{androidx.activity.e_2.d(vintage, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Wishlisted_at.isNotNull()});
        if (queryBuilder.count() > 0) {
            QueryBuilder queryBuilder2 = DaoProvider.userVintageDao().queryBuilder();
            queryBuilder2.where(androidx.appcompat.widget.j0_2.b(property), new WhereCondition[]{androidx.activity.e_2.d(vintage, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Wishlisted_at.isNotNull()});
            queryBuilder2.limit(1);
            // The same conditions are queried again, limited to one row. A match replaces the
            // UserVintage given at construction, which stays the fallback when none match.
            userVintage = (UserVintage) queryBuilder2.unique();
        }
        // With no stored match and a null UserVintage from construction, unchecking does nothing.
        if (userVintage != null) {
            new WishlistAction(userVintage).execute();
        }
    }
}
