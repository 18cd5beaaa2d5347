/*
 * Builds a band of wines from the current user's wishlist that have an available price. loadData
 * reads every wishlisted user vintage, records its wishlist date in wishlistedAt and fetches price
 * availability for their vintage ids. Inside one database transaction it saves each price and
 * collects the vintage the price refers to, fetching that vintage from the API when it is not
 * stored locally. The result is sorted with WishlistDateComparator, which reads wishlistedAt, so a
 * date must be recorded for every collected vintage before sorting. At least two results are
 * needed for the band to succeed.
 */
package app.market;

import android.net.Uri;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.BubblesTextureView;

import app.navigation.MarketSection;
import app.navigation.PriceHelper;
import app.navigation.VintageMapper;

import app.adapters.MarketBand;
import cache.MarketBandCache;
import database.DaoProvider;
import api.ApiClient;
import callbacks.ResultCallback;
import app.bandadapters.BandAdapterBase;
import app.bands.BandType;
import host.BandHost;
import analytics.Analytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class WishlistBand extends WineBand {
	public final int titleResId;
	public final Analytics.AnalyticsEvent bandType;
	/**
	 * Maps a vintage id to its wishlist date. It is filled for wishlisted ids and for the vintages
	 * the prices resolve to, and it is never cleared between loads.
	 */
	public final HashMap<Long, Date> wishlistedAt;
	public List<UserVintage> wishlistVintages = new ArrayList<>();

	public WishlistBand(BandHost bandHost, FragmentActivity activity) {
		super(bandHost, activity);
		this.titleResId = R.string.from_your_wish_list;
		this.bandType = Analytics.AnalyticsEvent.MARKET_SHOW_BAND;
		wishlistedAt = new HashMap<>();
	}

	@Override public BandType getBandType() {
		return BandType.WINES_FROM_YOUR_WISH_LIST;
	}

	@Override
	public synchronized void loadData(final ResultCallback callback) throws IOException {
		List<Vintage> vintages = new ArrayList<>();

		QueryBuilder queryBuilder = DaoProvider.getUserVintageDao().queryBuilder();
		queryBuilder.where(
				UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
				new WhereCondition[]{UserVintageDao.Properties.Wishlisted_at.isNotNull()});
		// Each call replaces the list, and every wishlisted vintage's date is recorded before the
		// size check.
		wishlistVintages = queryBuilder.list();
		for (UserVintage userVintage : wishlistVintages) {
			wishlistedAt.put(userVintage.getVintage_id(), userVintage.getWishlisted_at());
		}
		// Fewer than two wishlisted vintages ends the load with an error before any network call
		// is made.
		if (wishlistVintages.size() < 2) {
			callback.onError();
			return;
		}

		// Only non-null vintage ids are sent for the price lookup.
		List<Long> ids = new ArrayList<>();
		if (wishlistVintages != null) {
			for (UserVintage vintage : wishlistVintages) {
				if(vintage.getVintage_id() != null)
					ids.add(vintage.getVintage_id());
			}
		}

		PriceAvailabilityResponse price = PriceHelper.fetchPriceAvailability(ids);

		if (price != null && price.vintages != null) {
			// Saving prices and storing missing vintages share one transaction, and endTransaction
			// runs in finally even when an exception is thrown before setTransactionSuccessful.
			DaoProvider.beginTransaction();
			try {
				for (Long vId : price.vintages.keySet()) {
					Vintage vintage = DaoProvider.getVintageDao().load(vId);
					// Priced ids with no local Vintage row are skipped entirely, so their price is
					// not saved either.
					if (vintage != null) {
						PriceAvailabilityBackend backendPrice = price.vintages.get(vId);
						PriceHelper.savePriceAvailability(vId, backendPrice, price.market);
						if (backendPrice != null) {
							PriceAvailabilityResponse.Price price2 = backendPrice.price;
							// Only a price whose type is in PriceHelper.availableTypes adds a
							// vintage to the band.
							if (price2 != null)
								if (PriceHelper.availableTypes.contains(price2.type)) {
									// The price may belong to another vintage of the same wine; fetch it when it isn't stored locally
									Vintage dropped_vintage = DaoProvider.getVintageDao().load(backendPrice.vintage.id);
									if (dropped_vintage == null) {
										// A missing vintage is requested by the wishlisted
										// vintage's wine id and the priced vintage's year, saved,
										// then reloaded by the id in the response. An unsuccessful
										// response leaves it null, and it is skipped.
										retrofit2.Response vintageResponse = ApiClient
												.getInstance()
												.getApi()
												.getVintage(vintage.getWine_id(), backendPrice.vintage.year)
												.execute();
										if (vintageResponse.isSuccessful()) {
											VintageBackend vb = (VintageBackend) vintageResponse.body();
											VintageMapper.saveVintage(vb, false);
											dropped_vintage = DaoProvider.getVintageDao().load(vb.getId());
										}
									}
									if (dropped_vintage != null) {
										vintages.add(dropped_vintage);
										// The substituted vintage inherits the wishlisted
										// vintage's date so the comparator finds a date for it;
										// for example, wishlisted vintage 10 priced as vintage 12
										// stores the date of vintage 10 under id 12.
										wishlistedAt.put(dropped_vintage.getId(), wishlistedAt.get(vId));
									}
								}
						}
					}
				}
				DaoProvider.setTransactionSuccessful();
			} finally {
				DaoProvider.endTransaction();
			}
		}

		if(vintages.size() >= 2) {
			Collections.sort(vintages, new WishlistDateComparator(this));
			// The sorted list is cut to its first 50 entries; with 73 results, indices 50 to 72
			// are cleared, leaving the 50 most recently wishlisted.
			if(vintages.size() > 50)
				vintages.subList(50, vintages.size()).clear();
			MarketBandCache.cache(vintages);
			MarketBand band = new MarketBand(activity, Analytics.AnalyticsEvent.MARKET_ACTION_BAND, MarketSection.MARKET_FROM_YOUR_WISHLIST, false, BandType.WINES_FROM_YOUR_WISH_LIST);
			band.title = "From your wishlist";
			List<Vintage> content = band.vintages;
			if (content != null) {
				content.addAll(vintages);
				band.notifyDataSetChanged();
			}
			band.extendedView = true;
			band.position = getPosition();
			callback.onSuccess(new BandHolder(band));
		} else {
			callback.onError();
		}

	}

	@Override
	public BandAdapterBase.BandViewHolder createViewHolder(ViewGroup parent) {
		BandAdapterBase.BandViewHolder holder = super.createViewHolder(parent);
		// getItem(0) is read as the BandHolder from onSuccess, so the logged event can include the
		// nested band's item count.
		BandHolder holderBandAdapter = (BandHolder) getItem(0);
		Analytics.getInstance().trackEvent(bandType,
				"Band type", "From your wishlist",
				"Position of the band", getPosition(),
				"Layout", "Perfect Bottles",
				"Number of wines", holderBandAdapter.band.getItemCount());
		return holder;
	}

	@Override
	public int getIconResId() {
		return R.drawable.ic_wishlist_fill_24dp;
	}

	@Override
	public String getTitle() {
		return activity.getString(this.titleResId);
	}

	@Override
	public BubblesTextureView.Scheme getBubblesScheme() {
		return BubblesTextureView.Scheme.CASETTA;
	}

	@Override
	public Uri getThumbnailUri() {
		return null;
	}

	@Override
	public int getPlaceholderResId() {
		return 0;
	}

	@Override
	public String getSubtitle() {
		return "From your wishlist";
	}
}
