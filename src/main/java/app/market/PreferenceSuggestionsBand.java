/*
 * Builds one market row from the user's wine preference profile. loadBands fetches the profile
 * synchronously and turns each interested preference that has a locally stored name into a
 * suggestion carrying a negative-preference signal. It hands a single PreferenceSuggestionsAdapter
 * to the callback as the band's item. bindViewHolder takes that adapter back by index and attaches
 * it to the row's inner list, next to the taste profile link. With no named preferences the
 * callback gets onError instead, so no row is added.
 */
package app.market;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.jsonModels.SignalType;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;

import java.io.IOException;

import api.ApiClient;
import app.bands.BandType;
import app.ui.listeners.FallbackActionClickListener;
import callbacks.ResultCallback;
import database.DaoProvider;
import host.BandHost;
import ixdatix.BaseBand;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * The preferences the server holds for the user, each to be turned down ("not for me"), with the
 * way to the taste profile; not shown without any.
 */
public class PreferenceSuggestionsBand extends BaseBand {
    public final FragmentActivity activity;

    public PreferenceSuggestionsBand(BandHost host, FragmentActivity activity) {
        super(host);
        this.activity = activity;
    }

    @Override
    public BandType getBandType() {
        return BandType.PREFERENCE_SUGGESTIONS;
    }

    @Override
    public void loadBands(ResultCallback callback) throws IOException {
        // execute() blocks, so loadBands has to run off the main thread; the profile is requested
        // for the current user's id.
        Response<WinePreferenceProfileBackend> response = ApiClient.getInstance().service().getWinePreferenceProfile(CoreApplication.getUserId()).execute();
        PreferenceSuggestionsAdapter adapter = new PreferenceSuggestionsAdapter(activity);
        if (response.isSuccessful() && response.body() != null && response.body().interested != null) {
            for (UserWinePreferenceBackend preference : response.body().interested) {
                PreferenceSuggestionsAdapter.Suggestion suggestion = new PreferenceSuggestionsAdapter.Suggestion();
                // Every suggestion carries NEGATIVE_PREFERENCE, matching the row's "not for me"
                // action.
                suggestion.signal = SignalType.Name.NEGATIVE_PREFERENCE;
                suggestion.target = preference;
                suggestion.name = name(preference);
                // A preference whose object is not in the local database gets a null name and is
                // dropped; for example, three interested items with one unknown grape give two
                // rows.
                if (suggestion.name != null) {
                    adapter.suggestions.add(suggestion);
                }
            }
        }
        // Any of these leaves the adapter empty: a failed call, a missing body, a missing
        // interested list, or no named entries. An empty adapter reports onError rather than
        // producing an empty row.
        if (adapter.suggestions.isEmpty()) {
            callback.onError();
        } else {
            callback.onResult(adapter);
        }
    }

    /** The name of the style, region or grape as kept on the device, or null. */
    static String name(UserWinePreferenceBackend preference) {
        // Anything that is neither a style nor a region is looked up as a grape, so an unexpected
        // object type yields null unless a grape has that id.
        if (ObjectTypeId.STYLE.equals(preference.objectTypeId)) {
            com.soltator.databasemanager.vivinomodels.WineStyle style = DaoProvider.getWineStyleDao().load(preference.objectId);
            return style != null ? style.getName() : null;
        } else if (ObjectTypeId.REGION.equals(preference.objectTypeId)) {
            com.soltator.databasemanager.vivinomodels.Region region = DaoProvider.getRegionDao().load(preference.objectId);
            return region != null ? region.getName() : null;
        }
        // When no grape is stored under objectId, this returns null, and the caller then skips the
        // preference.
        com.soltator.databasemanager.vivinomodels.Grape grape = DaoProvider.getGrapeDao().load(preference.objectId);
        return grape != null ? grape.getName() : null;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(inflate(R.layout.market_preference_suggestions, parent)) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // The item is the adapter passed to onResult. It is set on the inner list at each bind, so
        // a rebound row shows the same suggestion objects and their answered state.
        PreferenceSuggestionsAdapter adapter = (PreferenceSuggestionsAdapter) getItem(index);
        ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view)).setAdapter(adapter);
        holder.itemView.findViewById(R.id.go_to_taste_profile).setOnClickListener(new FallbackActionClickListener(adapter, 7));
    }
}
