/*
 * Shows a single row with the pluralised count of wines behind the user's taste profile, hidden
 * while the count is zero. Tapping the row starts UserPreferenceActivity for the user, with the
 * style object type.
 */
package app.adapters;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.marketsection.activities.UserPreferenceActivity;

import section.SectionAdapter;
import section.SectionHost;
import soltator.web.app.R;

/**
 * How many wines the user's taste profile rests on; a tap opens the taste profile.
 */
public class CountSection extends SectionAdapter {
    public final User user;
    public final FragmentActivity activity;
    /**
     * Read at bind time, so a new value shows only once the row is bound again.
     */
    public int count;

    public CountSection(User user, SectionHost host, FragmentActivity activity, int count) {
        super(host);
        this.user = user;
        this.activity = activity;
        this.count = count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ProfileRowHolder holder = new ProfileRowHolder(parent);
        holder.showList(false);
        // Set once per holder rather than on each bind; the user is read only when the row is
        // tapped, so a null user throws at that moment.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, UserPreferenceActivity.class);
            intent.putExtra("object_type", ObjectTypeId.STYLE);
            intent.putExtra("arg_user_id", user.getId());
            activity.startActivity(intent);
        });
        return holder;
    }

    /**
     * count is both the plural selector and the format argument: count 1 picks the singular form,
     * and count 12 the plural form showing 12.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ProfileRowHolder) holder).title.setText(activity.getResources()
                .getQuantityString(R.plurals.taste_profile_based_on_x_wines, count, count));
    }

    /** Shown once the taste profile rests on at least one wine. */
    @Override
    public int getItemCount() {
        return count > 0 ? 1 : 0;
    }
}
