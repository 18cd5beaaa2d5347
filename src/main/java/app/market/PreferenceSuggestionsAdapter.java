package app.market;

import android.content.Context;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.SignalType;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBasicBackend;

/**
 * Rows of the preference suggestions band: each suggests a preference the user can accept or
 * turn down.
 */
public class PreferenceSuggestionsAdapter extends RecyclerView.Adapter<PreferenceSuggestionsAdapter.ViewHolder> {
    /** Starts the taste profile from the band's header (FallbackActionClickListener case 7). */
    public final Context context;

    public final java.util.List<Suggestion> suggestions = new java.util.ArrayList<>();

    public PreferenceSuggestionsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return new ViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(soltator.web.app.R.layout.preference_suggestion_item, parent, false));
    }

    /** The preference's name and its "not for me" (OrderClickListener case 3); an answered one shows so. */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Suggestion suggestion = suggestions.get(position);
        ((android.widget.TextView) holder.itemView.findViewById(soltator.web.app.R.id.preference_name)).setText(suggestion.name);
        holder.itemView.findViewById(soltator.web.app.R.id.not_for_me).setOnClickListener(new app.checkout.OrderClickListener(this, suggestion, holder, 3));
        holder.flipper.setDisplayedChild(suggestion.state);
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    /** One suggested preference; state 1 is answered, and its row shows the flipper's second child. */
    public static class Suggestion {
        public SignalType.Name signal;
        public UserWinePreferenceBasicBackend target;
        public int state;
        public String name;
    }

    /** The row is a flipper: the question, then the answered state. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewFlipper flipper;

        public ViewHolder(View itemView) {
            super(itemView);
            flipper = (ViewFlipper) itemView;
        }
    }
}
