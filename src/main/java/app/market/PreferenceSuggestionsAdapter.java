package app.market;

import android.content.Context;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.SignalType;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBasicBackend;

import app.bands.BandType;

/**
 * Rows of the preference suggestions band: each suggests a preference the user can accept or
 * turn down.
 */
public class PreferenceSuggestionsAdapter {
    public static final int VIEW_TYPE = BandType.PREFERENCE_SUGGESTIONS.ordinal();
    public static final int HEADER_COUNT_UNUSED = 0;

    /** Starts the taste profile from the band's header (FallbackActionClickListener case 7). */
    public final Context context;

    public PreferenceSuggestionsAdapter(Context context) {
        this.context = context;
    }

    /** One suggested preference; state 1 is answered, and its row shows the flipper's second child. */
    public static class Suggestion {
        public SignalType.Name signal;
        public UserWinePreferenceBasicBackend target;
        public int state;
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
