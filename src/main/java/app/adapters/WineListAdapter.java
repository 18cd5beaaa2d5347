package app.adapters;

import android.app.Activity;
import android.view.Menu;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;

import java.util.Date;
import java.util.List;

import app.listeners2.ActionClickListener;
import app.listeners2.MultiClickListener;
import app.queue.JobQueue;
import database.DaoProvider;
import jobs.SaveUserVintageJob;
import soltator.web.app.R;

/**
 * A named list of the user's wines (a card each) with the bottles in the cellar: plus adds one,
 * minus takes one out as drunk (each change is recorded and sent to the server), the count opens
 * the cellar history, the action icon the card's menu.
 */
public class WineListAdapter extends RecyclerView.Adapter<WineCardViewHolder> {
    public final Activity activity;
    public final String listName;
    public final List<UserVintage> userVintages;

    public WineListAdapter(Activity activity, String listName, List<UserVintage> userVintages) {
        this.activity = activity;
        this.listName = listName;
        this.userVintages = userVintages;
    }

    public UserVintage getUserVintage(WineCardViewHolder holder) {
        return userVintages.get(holder.getAdapterPosition());
    }

    /** Shows the menu's remove entry that fits the list. */
    public void showRemoveOption(Menu menu, int itemId) {
        menu.findItem(itemId).setVisible(true);
    }

    /** Stores the new bottle count, records the change in the cellar history and shows it. */
    public void updateCellarCount(WineCardViewHolder holder, int count, CellarHistoryType type) {
        UserVintage userVintage = getUserVintage(holder);
        int before = userVintage.getCellar_count() != null ? userVintage.getCellar_count() : 0;
        userVintage.setCellar_count(count);
        // A bottle added makes the wine the newest cellared.
        if (type == CellarHistoryType.add) {
            userVintage.setCellared_at(new Date());
        }
        DaoProvider.getUserVintageDao().update(userVintage);
        UserCellar entry = new UserCellar();
        entry.setLocal_cellar_id(userVintage.getVintage_id());
        entry.setType(type.name());
        entry.setCount(Math.abs(count - before));
        entry.setCreated_at(new Date());
        DaoProvider.database().getUserCellarDao().insert(entry);
        holder.cellarCount.setText(String.valueOf(count));
        JobQueue.getInstance().addJob(new SaveUserVintageJob(userVintage, Boolean.FALSE, Boolean.TRUE));
    }

    @Override
    public int getItemCount() {
        return userVintages.size();
    }

    @Override
    public WineCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WineCardViewHolder holder = new WineCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_card_item, parent, false));
        holder.cellarRemoveIcon.setOnClickListener(new ActionClickListener(this, holder, 4));
        // Plus puts one more bottle in the cellar, recorded as added.
        holder.cellarAddIcon.setOnClickListener(v -> updateCellarCount(holder, Integer.parseInt(holder.cellarCount.getText().toString()) + 1, CellarHistoryType.add));
        holder.actionIcon.setOnClickListener(new app.ui.actions.ActionClickListener(this, holder, 3));
        holder.cellarCount.setOnClickListener(new MultiClickListener(this, holder, 5));
        return holder;
    }

    @Override
    public void onBindViewHolder(WineCardViewHolder holder, int position) {
        UserVintage userVintage = userVintages.get(position);
        // The vintage's name carries its year; a vintage without one shows its wine's name.
        Vintage vintage = userVintage.getLocal_vintage();
        Wine wine = vintage != null ? vintage.getLocal_wine() : null;
        holder.wineName.setText(vintage != null && vintage.getName() != null ? vintage.getName() : wine != null ? wine.getName() : "");
        holder.cellarCount.setText(String.valueOf(userVintage.getCellar_count() != null ? userVintage.getCellar_count() : 0));
    }
}
