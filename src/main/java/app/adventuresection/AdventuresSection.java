/*
 * A profile section showing up to two rows, the unlocked adventures first and then the locked
 * ones. Each row is a titled horizontal list backed by an adapter built over this section's own
 * list objects. Callers change lockedAdventures or unlockedAdventures and then call updateState,
 * so the row count and the row bindings are worked out again from the lists' current contents.
 */
package app.adventuresection;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ProfileRowHolder;
import app.adventurelist.LockedAdventuresAdapter;
import app.adventurelist.UnlockedAdventuresAdapter;
import section.SectionAdapter;
import section.SectionHost;
import soltator.web.app.R;

/**
 * A user's adventures: the unlocked ones, then the locked ones, each in a horizontal list.
 */
public class AdventuresSection extends SectionAdapter {
    public final FragmentActivity activity;
    public final long userId;
    public List<UserAdventure> lockedAdventures = new ArrayList<>();
    public List<UserAdventure> unlockedAdventures = new ArrayList<>();
    /**
     * The two adapters are built once, from the list objects held in the fields at construction
     * time.
     */
    public LockedAdventuresAdapter lockedAdapter = new LockedAdventuresAdapter(lockedAdventures);
    public UnlockedAdventuresAdapter unlockedAdapter = new UnlockedAdventuresAdapter(unlockedAdventures);

    public AdventuresSection(SectionHost host, FragmentActivity activity, long userId) {
        super(host);
        this.activity = activity;
        this.userId = userId;
    }

    /** Redraws the rows after the lists changed; an empty list has no row. */
    public void updateState() {
        refresh();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ProfileRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProfileRowHolder holder = (ProfileRowHolder) viewHolder;
        // Position 0 is the unlocked row only when some adventures are unlocked. With none
        // unlocked and two locked, for example, the single row at position 0 binds the locked
        // title and adapter.
        boolean unlocked = position == 0 && !unlockedAdventures.isEmpty();
        holder.title.setText(unlocked ? R.string.adventures_unlocked : R.string.adventures_locked);
        holder.list.setAdapter(unlocked ? unlockedAdapter : lockedAdapter);
    }

    @Override
    public int getItemCount() {
        // Each non-empty list adds one row, giving zero to two rows. For example, 3 unlocked and 0
        // locked gives 1 row, and both empty gives none.
        return (unlockedAdventures.isEmpty() ? 0 : 1) + (lockedAdventures.isEmpty() ? 0 : 1);
    }
}
