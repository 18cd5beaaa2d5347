/*
 * Builds a band of the user's own vintages that can be bought again, shown with the user's rating
 * and a price. loadData takes the user vintages from UserVintageQueries and maps vintage ids to
 * ratings. It then fetches price availability for vintages that have a local record and, inside
 * one database transaction, saves each price and keeps the vintages whose price type is available.
 * When at least two are kept, it caps them at 50 and delivers a MarketBand carrying the user
 * vintages and ratings to the callback inside a BandHolder.
 */
package app.market;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.soltator.UserVintageQueries;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.views.BubblesTextureView;

import app.navigation.MarketSection;
import app.navigation.PriceHelper;

import app.adapters.MarketBand;
import cache.MarketBandCache;
import database.DaoProvider;
import analytics.Analytics;
import app.bandadapters.BandAdapterBase;
import app.bands.BandType;
import host.BandHost;
import callbacks.ResultCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class WorthTastingAgainBand2 extends WineBand {
	public int titleResId;
	public Analytics.AnalyticsEvent bandType;

	public WorthTastingAgainBand2(BandHost host, FragmentActivity activity) {
		super(host, activity);
		this.titleResId = R.string.restock_your_favorites;
		this.bandType = Analytics.AnalyticsEvent.MARKET_SHOW_BAND;
	}

	@Override public BandType getBandType() {
		return BandType.WORTH_TASTING_AGAIN;
	}

	@Override
	public synchronized void loadData(final ResultCallback callback) throws IOException {

		List<UserVintage> vintages = UserVintageQueries.getUserVintages();
		List<Vintage> filtered = new ArrayList<>();
		LinkedHashMap<Long, Float> ratingsById = new LinkedHashMap<>();
		ratingsById.clear();
		if (!vintages.isEmpty()) {
			// Ratings of at most the first 500 vintages, 0 when not reviewed
			for (int i = 0; i < vintages.size() && i < 500; i++) {
				// The key is the vintage id and the value is the local review rating, or 0 without
				// a review. For a duplicate id the later rating wins while the key keeps its first
				// insertion position, and entries past index 499 get no rating.
				ratingsById.put(vintages.get(i).getVintage_id(), vintages.get(i).getLocal_review() != null ? vintages.get(i).getLocal_review().getRating() : 0);
			}

			List<Long> ids = new ArrayList<>();
			for (UserVintage vintage : vintages) {
				// Price lookups are limited to entries that have both a vintage id and a local
				// vintage, unlike the rating loop, which takes all of the first 500.
				if (vintage.getVintage_id() != null && vintage.getLocal_vintage() != null) {
					ids.add(vintage.getVintage_id());
				}
			}

			PriceAvailabilityResponse price = PriceHelper.fetchPriceAvailability(ids);

			if (price != null && price.vintages != null) {
				DaoProvider.beginTransaction();
				try {
					for (Long vId : price.vintages.keySet()) {
						// Priced ids with no local Vintage row are skipped, and their price is not
						// saved.
						Vintage vintage = DaoProvider.getVintageDao().load(vId);
						if (vintage != null) {
							PriceAvailabilityBackend backendPrice = price.vintages.get(vId);
							PriceHelper.savePriceAvailability(vId, backendPrice, price.market);
							if (backendPrice != null) {
								PriceAvailabilityResponse.Price price2 = backendPrice.price;
								if (price2 != null)
									if (PriceHelper.availableTypes.contains(price2.type)) {
										// The filtered list follows the key order of the price
										// response, not the order of the user vintages.
										filtered.add(vintage);
									}
							}
						}
					}
					DaoProvider.setTransactionSuccessful();
				} finally {
					DaoProvider.endTransaction();
				}
			}

			if (filtered.size() >= 2) {
				List<Vintage> subList;
				// Only the first 50 priced vintages are kept, and the rest are cleared in place
				// through the subList view.
				if (filtered.size() > 50) {
					subList = filtered.subList(50, filtered.size());
					subList.clear();
				}

				MarketBandCache.cache(filtered);
				MarketBand band = new MarketBand(activity, Analytics.AnalyticsEvent.MARKET_ACTION_BAND, MarketSection.MARKET_WORTH_TASTING_AGAIN, false, BandType.WORTH_TASTING_AGAIN);
				List<Vintage> content = band.vintages;
				if (content != null) {
					content.addAll(filtered);
					band.notifyDataSetChanged();
				}
				band.title = "Worth tasting again";
				// The band receives all user vintages and the full ratings map, not only the
				// filtered wines, together with flags that turn on rating and price display.
				band.setUserVintages(vintages);
				band.ratings = ratingsById;
				band.extendedView = true;
				band.showRating = true;
				band.showPrice = true;
				band.position = getPosition();
				callback.onSuccess(new BandHolder(band));
			} else {
				// Fewer than two priced wines ends with an error, the same as an empty user
				// vintage list.
				callback.onError();
			}
		} else {
			callback.onError();
		}
	}

	@Override
	public BandAdapterBase.BandViewHolder createViewHolder(ViewGroup parent) {
		BandAdapterBase.BandViewHolder holder = super.createViewHolder(parent);
		// getItem(0) is read as the BandHolder from onSuccess, so the event can report how many
		// wines the nested band holds.
		BandHolder holderBandAdapter = (BandHolder) getItem(0);
		Analytics.getInstance().trackEvent(bandType,
				"Band type", "Worth tasting again",
				"Position of the band", getPosition(),
				"Layout", "Perfect Bottles",
				"Number of wines", holderBandAdapter.band.getItemCount());
		return holder;
	}

	@Override
	public String getTitle() {
		return activity.getString(this.titleResId);
	}

	@Override
	public BubblesTextureView.Scheme getBubblesScheme() {
		return BubblesTextureView.Scheme.CASH;
	}

	@Override
	public int getPlaceholderResId() {
		return 0;
	}

	@Override
	public String getSubtitle() {
		return "Worth tasting again";
	}
}
