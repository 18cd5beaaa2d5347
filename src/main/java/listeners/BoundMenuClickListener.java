package listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.workers.DeleteWineWorker;

import app.adapters.WineCardViewHolder;
import app.adapters.WineListAdapter;
import app.queue.JobQueue;
import database.DaoProvider;
import jobs.SaveUserVintageJob;
import repository.WineStyleRepository;
import soltator.web.app.R;

/**
 * Menu click listener bound to a list and one of its rows; the number picks what the menu does.
 */
public final class BoundMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final Object target;
    public final Object data;
    public final int id;

    public BoundMenuClickListener(Object target, Object data, int id) {
        this.target = target;
        this.data = data;
        this.id = id;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (id) {
            case 5: {
                // A wine card's remove entry: takes the rating, the wishlist mark or the bottles
                // off the wine, or the wine off My Wines, and drops its row; the server follows.
                WineListAdapter adapter = (WineListAdapter) target;
                WineCardViewHolder holder = (WineCardViewHolder) data;
                int position = holder.getAdapterPosition();
                UserVintage userVintage = adapter.getUserVintage(holder);
                int itemId = item.getItemId();
                if (itemId == R.id.action_remove_from_my_wines) {
                    DeleteWineWorker.enqueue(userVintage);
                } else {
                    if (itemId == R.id.action_remove_my_rating) {
                        userVintage.setRating(null);
                    } else if (itemId == R.id.action_remove_from_wishlist) {
                        userVintage.setWishlisted_at(null);
                    } else if (itemId == R.id.action_remove_all_bottles_from_cellar) {
                        userVintage.setCellar_count(0);
                    }
                    DaoProvider.getUserVintageDao().update(userVintage);
                    JobQueue.getInstance().addJob(new SaveUserVintageJob(userVintage, Boolean.FALSE, Boolean.TRUE));
                }
                WineStyleRepository.updateRatedStats(CoreApplication.getUserId());
                adapter.userVintages.remove(position);
                adapter.notifyItemRemoved(position);
                return true;
            }
            default:
                throw new IllegalStateException("no BoundMenuClickListener case " + id);
        }
    }
}
