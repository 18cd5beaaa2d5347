/*
 * Base for profile sections that offer the user's own wines for purchase. A subclass supplies
 * candidates(). load(), called off the main thread, sends their vintage ids to the price
 * availability endpoint for the user's country and keeps, in candidate order, only those the
 * response has an entry for. show() then makes the section visible, refreshes it and tracks it.
 * The section is a single row whose inner list renders items by local vintage name, and it has no
 * rows while items is empty.
 */
package app.market;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import api.ApiClient;
import app.adapters.ProfileRowHolder;
import app.listeners.LoadCallback;
import app.navigation.MarketSection;
import section.SectionAdapter;
import section.SectionHost;

/**
 * A profile band of the user's own wines that can be bought now: the band's wines whose prices
 * the server finds in the user's country.
 */
public abstract class ProfileMarketBand extends SectionAdapter {
    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;
    /**
     * String resource for the row title. show() also sends its text as the "Band type" analytics
     * value, so it must be set before show() is called.
     */
    public int titleRes;
    /**
     * Event that show() tracks each time the band is shown.
     */
    public Analytics.AnalyticsEvent showEvent;
    public Analytics.AnalyticsEvent actionEvent;
    public MarketSection marketSection;
    /**
     * Filled by load() on a worker thread and read by the row's inner adapter. load() rewrites it
     * while holding the list's own lock.
     */
    public final List<UserVintage> items = new ArrayList<>();

    public ProfileMarketBand(SectionHost host, FragmentActivity activity, FragmentManager fragmentManager) {
        super(host);
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    /** The user's wines this band offers. */
    public abstract List<UserVintage> candidates();

    /** Asks the server for prices; runs on a worker thread. */
    public void load(LoadCallback callback) throws IOException {
        List<UserVintage> candidates = candidates();
        List<Long> vintageIds = new ArrayList<>();
        // Candidates without a vintage id can't be priced and are skipped; if none has one, no
        // request is made and onError is called.
        for (UserVintage vintage : candidates) {
            if (vintage.getVintage_id() != null) {
                vintageIds.add(vintage.getVintage_id());
            }
        }
        if (vintageIds.isEmpty()) {
            callback.onError();
            return;
        }
        // Blocking call. A failed response, a missing body or a missing vintages map ends in
        // onError and leaves items unchanged from the last load.
        retrofit2.Response<PriceAvailabilityResponse> response = ApiClient.getInstance().getRestInterface()
                .getPriceAvailability(vintageIds, ApiClient.getCountryCode()).execute();
        if (!response.isSuccessful() || response.body() == null || response.body().vintages == null) {
            callback.onError();
            return;
        }
        synchronized (items) {
            // The old list is cleared inside the lock, so a reader holding the same lock never
            // sees it half rebuilt.
            items.clear();
            for (UserVintage vintage : candidates) {
                // The vintages map is keyed by vintage id, and a candidate stays only when it has
                // an entry. For example, candidates A(id 1), B(no id), C(id 3) with a reply
                // listing only 3 give [C].
                if (vintage.getVintage_id() != null && response.body().vintages.get(vintage.getVintage_id()) != null) {
                    items.add(vintage);
                }
            }
        }
        // If no candidate has a price, the callback gets onError; onSuccess comes only when at
        // least one wine remains.
        if (items.isEmpty()) {
            callback.onError();
        } else {
            callback.onSuccess();
        }
    }

    /** Shows the band once its wines loaded. */
    public void show() {
        // Marks the section visible and redraws it before tracking, so the event follows the band
        // actually being shown.
        visible = true;
        refresh();
        Analytics.getInstance().track(showEvent, "Band type", activity.getString(titleRes));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ProfileRowHolder holder = new ProfileRowHolder(parent);
        // The inner adapter reads the shared items list directly, so after a load the outer bind
        // only needs to notify it.
        holder.list.setAdapter(new RecyclerView.Adapter<ProfileRowHolder.TextHolder>() {
            @Override
            public ProfileRowHolder.TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ProfileRowHolder.TextHolder(parent);
            }

            @Override
            public void onBindViewHolder(ProfileRowHolder.TextHolder holder, int position) {
                UserVintage vintage = items.get(position);
                // A vintage without a local vintage shows empty text rather than failing.
                holder.text.setText(vintage.getLocal_vintage() != null ? vintage.getLocal_vintage().getName() : null);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ProfileRowHolder) holder).title.setText(titleRes);
        ((ProfileRowHolder) holder).list.getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The whole list lives in one row, and there are no rows while nothing is priced.
        return items.isEmpty() ? 0 : 1;
    }
}
