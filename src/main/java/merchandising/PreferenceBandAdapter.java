/*
 * Shows one row per preference, labelled with its object type id and object id, and binds each
 * row's click to an ActionClickListener given this adapter, the preference and code 12.
 */
package merchandising;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;

import java.util.List;

import app.ui.actions.ActionClickListener;
import soltator.web.app.R;

/**
 * A market band of the user's liked styles, grapes and regions; a row opens the explore results
 * for it.
 */
public class PreferenceBandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<UserWinePreferenceBackend> preferences;
    public final String source;
    public final String bandType;

    public PreferenceBandAdapter(Context context, List<UserWinePreferenceBackend> preferences, String source, String bandType) {
        this.context = context;
        this.preferences = preferences;
        this.source = source;
        this.bandType = bandType;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in, which the adapter holds as given rather than
        // copying.
        return preferences.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_merchant_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserWinePreferenceBackend preference = preferences.get(position);
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(preference.objectTypeId + " " + preference.objectId);
        // The listener is set on every bind, so a recycled row gets the preference of its new
        // position.
        holder.itemView.setOnClickListener(new ActionClickListener(this, preference, 12));
    }
}
