/*
 * Counts the user's rated wines with a local database query at construction. It then shows one
 * title row with a plural-aware text, or no row when the count is zero. reload updates the count
 * but notifies nothing, so a caller that reloads must also refresh the list.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import database.DaoProvider;
import section.SectionAdapter;
import section.SectionHost;
import soltator.web.app.R;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * How many wines the user has rated, from the local database.
 */
public class UserWinesSection extends SectionAdapter {
    public final User user;
    public final FragmentActivity activity;
    public int ratedCount;

    public UserWinesSection(User user, SectionHost host, FragmentActivity activity) {
        super(host);
        this.user = user;
        this.activity = activity;
        reload();
    }

    public void reload() {
        QueryBuilder<UserVintage> queryBuilder = DaoProvider.getUserVintageDao().queryBuilder();
        // Counts only this user's rows with a rating above zero, so entries rated 0 are left out.
        queryBuilder.where(UserVintageDao.Properties.User_id.eq(user.getId()), UserVintageDao.Properties.Rating.gt(0f));
        // The query returns a long, which is narrowed to int here.
        ratedCount = (int) queryBuilder.count();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ProfileRowHolder holder = new ProfileRowHolder(parent);
        holder.showList(false);
        return holder;
    }

    /**
     * ratedCount is passed twice: once to pick the plural form and once as the format argument, so
     * 1 picks the singular text and 5 the plural text showing 5.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ProfileRowHolder) holder).title.setText(activity.getResources()
                .getQuantityString(R.plurals.x_wines_rated, ratedCount, ratedCount));
    }

    @Override
    public int getItemCount() {
        return ratedCount > 0 ? 1 : 0;
    }
}
