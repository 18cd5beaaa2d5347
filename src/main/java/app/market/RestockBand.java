/*
 * Restock section whose candidates are the user's stored vintages rated above 3.99, highest rated
 * first. ProfileMarketBand then prices and filters them.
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
 * The user's favourites (rated 4 or more) that can be bought again.
 */
public class RestockBand extends ProfileMarketBand {
    public RestockBand(SectionHost host, FragmentActivity activity, FragmentManager fragmentManager) {
        super(host, activity, fragmentManager);
    }

    @Override
    public List<UserVintage> candidates() {
        QueryBuilder<UserVintage> queryBuilder = DaoProvider.getUserVintageDao().queryBuilder();
        // gt(3.99f) lets a rating of 4.0 through and keeps 3.9 out; this is combined with a second
        // condition on User_id.
        queryBuilder.where(androidx.appcompat.widget.j0_2.b(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Rating.gt(3.99f));
        queryBuilder.orderDesc(UserVintageDao.Properties.Rating);
        return queryBuilder.list();
    }
}
