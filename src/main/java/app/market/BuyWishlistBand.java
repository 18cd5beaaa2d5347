/*
 * Wishlist band whose candidates come from the local database: the user's vintages that carry a
 * wishlist time, newest wishlisted first.
 */
package app.market;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import java.util.List;

import database.DaoProvider;
import section.SectionHost;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * The user's wishlisted wines that can be bought now.
 */
public class BuyWishlistBand extends ProfileMarketBand {
    public BuyWishlistBand(SectionHost host, FragmentActivity activity, FragmentManager fragmentManager) {
        super(host, activity, fragmentManager);
    }

    @Override
    public List<UserVintage> candidates() {
        QueryBuilder<UserVintage> queryBuilder = DaoProvider.getUserVintageDao().queryBuilder();
        // Both conditions must hold: the first is built from the User_id property, and rows whose
        // Wishlisted_at is null are left out.
        queryBuilder.where(androidx.appcompat.widget.j0_2.b(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Wishlisted_at.isNotNull());
        queryBuilder.orderDesc(UserVintageDao.Properties.Wishlisted_at);
        // greenDAO's list runs the query at once on the calling thread and returns every match,
        // since no limit is set.
        return queryBuilder.list();
    }
}
