/*
 * Builds a market band of wines similar to the current user's most recent well-rated vintage.
 * loadData queries the local database for the newest user vintage from the past 90 days whose
 * joined review rating is above 4, and stores it in the inherited lastVintage field. It then asks
 * SimilarWinesLoader for vintages similar to it and delivers them to the callback as a MarketBand
 * inside a BandHolder. The thumbnail, image and bubble scheme getters all read lastVintage, so
 * they reflect a vintage only after loadData has found one.
 */
package app.market;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.views.BubblesTextureView;

import app.navigation.MarketSection;
import app.navigation.VintageMapper;

import app.adapters.MarketBand;
import cache.MarketBandCache;
import app.loaders.SimilarWinesLoader;
import app.bands.BandType;
import host.BandHost;
import database.DaoProvider;
import analytics.Analytics;
import callbacks.ResultCallback;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class RatedWineSimilarBand extends WineBand {

	public RatedWineSimilarBand(BandHost bandHost, FragmentActivity activity) {
		super(bandHost, activity);
	}

	@Override public BandType getBandType() {
		return BandType.SIMILAR_WINES_FOR_THE_LAST_WINE_RATED_4_STARS;
	}

	@Override
	public synchronized void loadData(final ResultCallback callback) throws IOException {
		// Latest well-rated vintage of the current user from the last 90 days
		QueryBuilder queryBuilder = DaoProvider.getUserVintageDao().queryBuilder();
		// Rows are limited to the current user id and a creation time later than now minus 90
		// days; for example, with now at 10,000,000,000 ms the cutoff is 10,000,000,000 −
		// 7,776,000,000 = 2,224,000,000 ms.
		queryBuilder.where(
				UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
				new WhereCondition[]{
						UserVintageDao.Properties.Created_at.gt(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(90L))
				});
		// This inner join from Review_id to the review's Local_id drops user vintages that have no
		// matching review, and the rating filter keeps only ratings strictly above 4, so a rating
		// of exactly 4 is excluded.
		Join reviewJoin = queryBuilder.join(UserVintageDao.Properties.Review_id, Review.class, ReviewDao.Properties.Local_id);
		reviewJoin.where(ReviewDao.Properties.Rating.gt(4), new WhereCondition[0]);
		// Descending id order with a limit of 1 picks the most recently inserted matching row, so
		// unique() returns that single row or null when nothing matches.
		queryBuilder.orderDesc(UserVintageDao.Properties.Id);
		queryBuilder.limit(1);
		lastVintage = (UserVintage) queryBuilder.unique();

		// With no row, or a row without a vintage id, there is nothing to look up similar wines
		// for, so the band reports an error.
		if(lastVintage == null || lastVintage.getVintage_id() == null) {
			callback.onError();
		} else {
			SimilarWinesLoader similarWinesLoader = new SimilarWinesLoader(lastVintage.getVintage_id(), 50, true);
			try { similarWinesLoader.load(); } catch (IOException e) { }
			List<Vintage> vintages = similarWinesLoader.vintages;

			// An empty similar-wines list is treated as a failure, the same as having no rated
			// vintage.
			if(!vintages.isEmpty()) {
				MarketBand band = new MarketBand(activity, Analytics.AnalyticsEvent.MARKET_ACTION_BAND, MarketSection.MARKET_SIMILAR_WINES_TO_LAST_SCANNED, false, BandType.SIMILAR_WINES_FOR_THE_LAST_WINE_RATED_4_STARS);
				List<Vintage> content = band.vintages;
				// The vintages are added only when the MarketBand exposes a non-null list, and the
				// adapter is then notified of the new items.
				if (content != null) {
					content.addAll(vintages);
					band.notifyDataSetChanged();
				}
				band.extendedView = true;
				band.position = getPosition();
				band.title = "Similar wines for last rated wine";
				// The same vintages are also handed to MarketBandCache before the holder is
				// delivered.
				MarketBandCache.cache(vintages);

				callback.onSuccess(new BandHolder(band));
			} else {
				callback.onError();
			}
		}
	}

	@Override
	public Uri getImageUri() {
		return getThumbnailUri();
	}

	@Override
	public String getTitle() {
		return activity.getString(R.string.similar_to_the_last_wine_you_rated);
	}

	@Override
	public Uri getThumbnailUri() {
		// The image source falls back in this order: with no label scan, the local vintage's wine
		// image; a label scan with a wine image, that image; then the scan's image id parsed as a
		// URI; otherwise the local vintage's wine image again.
		if(lastVintage == null)
			return null;
		else if (lastVintage.getLabelScan() == null)
			return VintageMapper.toImageUri(lastVintage.getLocal_vintage().getWineImage());
		else if (lastVintage.getLabelScan().getWineImage() != null)
			return VintageMapper.toImageUri(lastVintage.getLabelScan().getWineImage());
		else if (lastVintage.getLabelScan().getImage_id() != null)
			return Uri.parse(lastVintage.getLabelScan().getImage_id());
		else
			return VintageMapper.toImageUri(lastVintage.getLocal_vintage().getWineImage());
	}

	@Override
	public BubblesTextureView.Scheme getBubblesScheme() {
		// When there is no thumbnail URI, for example before loadData has found a vintage, the
		// RUBY scheme is returned; otherwise the result is null.
		return getThumbnailUri() == null ? BubblesTextureView.Scheme.RUBY : null;
	}

	@Override
	public int getPlaceholderResId() {
		return R.drawable.user_placeholder_round_32;
	}

	@Override
	public String getSubtitle() {
		return "Similar wines for last rated wine";
	}
}
