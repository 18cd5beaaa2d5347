/*
 * One click-listener type serves four unrelated actions, chosen by kind, and casts its three
 * untyped arguments to whatever that action needs. Kind 0 resends a cart without a coupon code and
 * hands the reply to CartUpdateCallback. Kind 1 opens a census survey page in custom tabs and
 * dismisses its dialog. Kind 2 expands or collapses a region's sub-regions in a region list, and
 * any other kind records a negative preference for a suggestion and flips its row.
 */
package app.checkout;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;
import api.ApiClient;
import app.bands.BandType;
import database.DaoProvider;
import app.market.PreferenceSuggestionsAdapter;
import app.merchandising.RegionListAdapter;
import app.navigation.CheckoutSummary;
import app.navigation.CustomTabsLauncher;
import app.navigation.TrackingEvents;
import rows.RegionRow;
import app.web.CustomTabsHost;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.fragments.CensusDialogFragment;
import com.soltator.jsonModels.SignalInput;
import com.soltator.marketsection.R;
import com.soltator.models.CensusSegmentConfig;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.workers.SendSignalWorker;

import java.util.List;
import java.util.Objects;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Callers must pass the arguments in the order each branch casts them, or the click throws
 * ClassCastException.
 */
public final class OrderClickListener implements View.OnClickListener {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int kind;

    public OrderClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PromoCodeController promoCodeController = (PromoCodeController) this.arg1;
                CheckoutSummary.CheckoutFlow checkoutFlow = (CheckoutSummary.CheckoutFlow) this.arg2;
                CartBackend cartBackend = (CartBackend) this.arg3;
                Objects.requireNonNull(promoCodeController);
                // CartUpdateCallback hides progress again on both a response and a failure.
                checkoutFlow.showProgress();
                // Rebuilds the request from the cart captured at construction, with null where
                // applyCoupon passes the entered code, so only the coupon slot differs from a
                // normal update.
                PutCartBody putCartBody = new PutCartBody(null, cartBackend.shipping_country, cartBackend.shipping_state, cartBackend.ice_pack, cartBackend.shipping_zip, cartBackend.carrier_service_system_id, cartBackend.pickup_location_id);
                ApiClient.getInstance().getService().updateCart(cartBackend.id, putCartBody).enqueue(new CartUpdateCallback(promoCodeController, checkoutFlow));
                return;
            case 1:
                CensusDialogFragment censusDialogFragment = (CensusDialogFragment) this.arg1;
                CensusSegmentConfig censusSegmentConfig = (CensusSegmentConfig) this.arg3;
                FragmentActivity fragmentActivity = (FragmentActivity) this.arg2;
                // Snoozing and logging happen before the host check, so they run even when no page
                // can be opened.
                censusDialogFragment.snooze(180);
                censusDialogFragment.logAction("open");
                // An activity that is not a CustomTabsHost opens nothing, yet the dialog is still
                // dismissed below.
                if (fragmentActivity instanceof CustomTabsHost) {
                    CustomTabsLauncher launcher = ((CustomTabsHost) fragmentActivity).getCustomTabsLauncher();
                    launcher.setUrl(censusSegmentConfig.url, null, null, null, null, null);
                    launcher.putHeader("user_country", ApiClient.getUserCountry());
                    launcher.putHeader("user_group", censusDialogFragment.userGroup);
                    launcher.putHeader("client", "Android");
                    launcher.launch();
                }
                censusDialogFragment.dismiss();
                return;
            case 2:
                RegionListAdapter regionListAdapter = (RegionListAdapter) this.arg1;
                RegionListAdapter.RegionWithSubRegionsViewHolder regionWithSubRegionsViewHolder = (RegionListAdapter.RegionWithSubRegionsViewHolder) this.arg2;
                ViewGroup viewGroup = (ViewGroup) this.arg3;
                Objects.requireNonNull(regionListAdapter);
                int adapterPosition = regionWithSubRegionsViewHolder.getAdapterPosition();
                RegionListAdapter.RegionItem item = regionListAdapter.getItem(adapterPosition);
                // depth counts the child rows currently inserted after this item, so a positive
                // value means expanded. Collapsing removes those rows: a region at position 4 with
                // depth 3 loses rows 5 to 7. Depth is then reset so that the next click expands.
                if (item.depth > 0) {
                    regionWithSubRegionsViewHolder.subRegions.setText(viewGroup.getContext().getResources().getQuantityString(R.plurals.show_x_subregions, item.count, new Object[]{Integer.valueOf(item.count)}));
                    regionListAdapter.removeSubItems(adapterPosition, item.depth);
                    regionListAdapter.notifyItemRangeRemoved(adapterPosition + 1, item.depth);
                    item.depth = 0;
                } else {
                    regionWithSubRegionsViewHolder.subRegions.setText(viewGroup.getContext().getResources().getQuantityString(R.plurals.hide_x_subregions, item.count, new Object[]{Integer.valueOf(item.count)}));
                    // Expanding scrolls the row into view, then loads the children by parent id,
                    // sorted by name.
                    regionListAdapter.emptyHelper.setTargetPosition(adapterPosition);
                    regionListAdapter.recyclerView.getLayoutManager().startSmoothScroll(regionListAdapter.emptyHelper);
                    QueryBuilder query = DaoProvider.getRegionDao().queryBuilder();
                    query.where(RegionDao.Properties.Parent_id.eq(item.region.regionId), new WhereCondition[0]);
                    query.orderAsc(RegionDao.Properties.Name);
                    int i4 = 0;
                    // Each child goes directly after the previous one. With the parent at position
                    // 4 and children A and B, A lands at 5 and B at 6, depth ends at 2, and the
                    // insert notification covers positions 5 and 6.
                    for (Region region : (List<Region>) query.list()) {
                        i4++;
                        int i5 = adapterPosition + i4;
                        RegionRow existing = regionListAdapter.regionsById.get(region.getId());
                        // The rating average and count are copied from an existing row with the
                        // same region id, or are zero when there is none.
                        RegionRow regionRow = new RegionRow(region.getId().longValue(), region.getName(), existing != null ? existing.averageRating : 0.0f, existing != null ? existing.ratingsCount : 0, TypeOf.INFERRED, item.region.countryCode, region.getId());
                        RegionListAdapter.RegionItem regionItem = new RegionListAdapter.RegionItem(3, item.region.offset + i5, item, 0, regionRow);
                        // Both lists are updated inside one block locked on the adapter, so code
                        // that synchronizes on it never sees one list without the new item.
                        synchronized (regionListAdapter) {
                            regionListAdapter.allRegions.add(i5, regionItem);
                            regionListAdapter.visibleRegions.add(i5, regionItem);
                        }
                        item.depth++;
                    }
                    regionListAdapter.notifyItemRangeInserted(adapterPosition + 1, item.depth);
                }
                return;
            // Tracks the tap twice and queues the suggestion's signal for its target object with
            // SendSignalWorker. It then sets the suggestion state to 1 and shows the flipper's
            // second child.
            default:
                PreferenceSuggestionsAdapter band = (PreferenceSuggestionsAdapter) this.arg1;
                PreferenceSuggestionsAdapter.Suggestion suggestion = (PreferenceSuggestionsAdapter.Suggestion) this.arg2;
                PreferenceSuggestionsAdapter.ViewHolder holder = (PreferenceSuggestionsAdapter.ViewHolder) this.arg3;
                Objects.requireNonNull(band);
                TrackingEvents.Event.PREFERENCE_BUTTON_TAPPED.track(BandType.PREFERENCE_SUGGESTIONS);
                Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Preference suggestions", "Action", "Negative Preference");
                SendSignalWorker.enqueue(new SignalInput(suggestion.signal, Long.valueOf(suggestion.target.objectId)));
                suggestion.state = 1;
                holder.flipper.setDisplayedChild(1);
                return;
        }
    }
}
