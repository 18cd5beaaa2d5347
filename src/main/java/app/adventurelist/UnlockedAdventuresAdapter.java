package app.adventurelist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ProfileRowHolder;
import soltator.web.app.R;

/**
 * The user's unlocked adventures, one tile each.
 */
public class UnlockedAdventuresAdapter extends RecyclerView.Adapter<ProfileRowHolder.TextHolder> {
    public List<UserAdventure> items = new ArrayList<>();

    public UnlockedAdventuresAdapter(List<UserAdventure> items) {
        this.items = items;
    }

    @Override
    public ProfileRowHolder.TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProfileRowHolder.TextHolder(parent);
    }

    @Override
    public void onBindViewHolder(ProfileRowHolder.TextHolder holder, int position) {
        holder.text.setText(holder.text.getContext().getString(R.string.adventure_x, items.get(position).getAdventure_id()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
