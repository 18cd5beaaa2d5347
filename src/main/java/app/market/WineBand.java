/*
 * Base wine band that shows wines similar to the user's latest label scan without a review; the
 * rated, wishlist and worth-tasting-again bands extend it. loadData finds that scan in the local
 * database, stores the user vintage in lastVintage, loads similar vintages and delivers a
 * MarketBand wrapped in a BandHolder to the callback. bindViewHolder later reads that holder back
 * through getItem and attaches its MarketBand as the adapter of the row's nested RecyclerView. The
 * thumbnail and image click handling depend on lastVintage, which loadData sets to null when no
 * row matches.
 */
package app.market;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;

import app.navigation.MarketSection;
import app.navigation.VintageMapper;

import app.adapters.MarketBand;
import cache.MarketBandCache;
import app.listeners2.t6_2;
import app.loaders.SimilarWinesLoader;
import database.DaoProvider;
import analytics.Analytics;
import app.bandadapters.BandAdapterBase;
import app.bands.BandType;
import host.BandHost;
import ixdatix.ListBand;
import callbacks.ResultCallback;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class WineBand extends ListBand {
	public final FragmentActivity activity;
	/**
	 * loadData here and in RatedWineSimilarBand sets this to the matched user vintage or to null,
	 * and the image getters read it.
	 */
	public UserVintage lastVintage;

	public WineBand(BandHost bandHost, FragmentActivity activity) {
		super(bandHost);
		this.activity = activity;
	}

	@Override public BandType getBandType() {
		return BandType.SIMILAR_WINES_FOR_THE_LAST_WINE_SCANNED;
	}

	@Override
	public synchronized void loadData(final ResultCallback callback) throws IOException {
		// Latest unreviewed label scan of the current user from the last 15 days
		QueryBuilder queryBuilder = DaoProvider.getUserVintageDao().queryBuilder();
		// Joining on Local_label_id and requiring a non-null label scan id keeps only user
		// vintages that came from a label scan.
		Join labelScanJoin = queryBuilder.join(UserVintageDao.Properties.Local_label_id, LabelScan.class);
		labelScanJoin.where(LabelScanDao.Properties.Id.isNotNull(), new WhereCondition[0]);
		// Rows must belong to the current user, be created within the last 15 days (15 ×
		// 86,400,000 = 1,296,000,000 ms before now) and have no review id.
		queryBuilder.where(
				UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
				new WhereCondition[]{
						UserVintageDao.Properties.Created_at.gt(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(15L)),
						UserVintageDao.Properties.Review_id.isNull()
				});
		queryBuilder.orderDesc(UserVintageDao.Properties.Id);
		queryBuilder.limit(1);
		lastVintage = (UserVintage) queryBuilder.unique();

		// Besides a missing row or vintage id, the row is also rejected when getLocal_review
		// returns a review, on top of the query's Review_id null filter.
		if (lastVintage == null || lastVintage.getVintage_id() == null || lastVintage.getLocal_review() != null) {
			callback.onError();
		} else {
			SimilarWinesLoader similarWinesLoader = new SimilarWinesLoader(lastVintage.getVintage_id(), 50, true);
			try { similarWinesLoader.load(); } catch (IOException e) { }
			List<Vintage> vintages = similarWinesLoader.vintages;

			if(!vintages.isEmpty()) {
				MarketBand band = new MarketBand(activity, Analytics.AnalyticsEvent.MARKET_ACTION_BAND, MarketSection.MARKET_SIMILAR_WINES_TO_LAST_SCANNED, false, getBandType());
				List<Vintage> content = band.vintages;
				if (content != null) {
					content.addAll(vintages);
					band.notifyDataSetChanged();
				}
				band.extendedView = true;
				band.position = getPosition();
				// The band title reuses getSubtitle, so overriding getSubtitle also changes this
				// title.
				band.title = getSubtitle();
				MarketBandCache.cache(vintages);

				callback.onSuccess(new BandHolder(band));
				// Returning here keeps the error callback below from also running after a success.
				return;
			}
			callback.onError();
		}
	}

	@Override
	public Uri getImageUri() {
		return getThumbnailUri();
	}

	@Override
	public String getTitle() {
		return activity.getString(R.string.similar_to_the_last_wine_you_scanned);
	}

	@Override
	public Uri getThumbnailUri() {
		// Before loadData finds a vintage this returns null; otherwise the label scan's wine image
		// is mapped to a URI.
		return lastVintage != null ? VintageMapper.toImageUri(lastVintage.getLabelScan().getWineImage()) : null;
	}

	@Override
	public View.OnClickListener getImageClickListener(ImageView imageView) {
		// A click listener is offered only once a vintage has been found.
		if(lastVintage != null) {
			return new t6_2(WineBand.this, imageView, 15);
		}
		return null;
	}

	@Override
	public int getPlaceholderResId() {
		return R.drawable.ruby_bold_background;
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder hold, int i) {
		BandAdapterBase.BandViewHolder holder = (BandAdapterBase.BandViewHolder) hold;
		// The item at i is cast to the BandHolder delivered through onSuccess. Its MarketBand
		// becomes the nested list's adapter, and a show event with the band position is tracked on
		// every bind.
		BandHolder holderBandAdapter = (BandHolder) getItem(i);
		holder.recyclerView.setAdapter(holderBandAdapter.band);
		trackShowBand(getPosition(), "Layout", "Perfect Bottles");
	}

	@Override
	public String getSubtitle() {
		return "Similar wines to last scanned";
	}

	/**
	 * Wraps the MarketBand as the single data item handed to the callback, so bindViewHolder and
	 * the createViewHolder overrides can recover it with getItem.
	 */
	public static class BandHolder {
		public MarketBand band;

		public BandHolder(MarketBand band) {
			this.band = band;
		}
	}
}
