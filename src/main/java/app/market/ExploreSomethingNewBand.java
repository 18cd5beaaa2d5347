/*
 * Fetches the user's recommended wine style ids from the API, picks up to five of them at random
 * and hands them to the inherited style-band loader. An unsuccessful response or an empty list is
 * reported through the callback's onError.
 */
package app.market;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;

import analytics.Analytics;
import api.ApiClient;
import app.navigation.MarketSection;
import host.BandHost;
import callbacks.ResultCallback;
import app.bands.BandType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExploreSomethingNewBand extends RecommendedWineBand {
    public ExploreSomethingNewBand(BandHost source, FragmentActivity activity, Analytics.AnalyticsEvent event) {
        super(source, activity, event);
    }

    @Override public BandType getBandType() {
        return BandType.EXPLORE_SOMETHING_NEW;
    }

    /**
     * Makes a synchronous network call that blocks the calling thread, so it must run off the main
     * thread; an IOException from the call propagates to the caller.
     */
    @Override
    public synchronized void loadData(final ResultCallback callback) throws IOException {
        // Load recommended wine styles for the user
        retrofit2.Response styleRes = ApiClient.getInstance()
                .getService()
                .getUsersWineStylesRecommendation(CoreApplication.getUserId()).execute();

        if (styleRes.isSuccessful()) {
            List styleList = (List) styleRes.body();
              if (!styleList.isEmpty()) {
                  final List<Long> stylesIds = new ArrayList<>();
                  // randomSelection starts as the same list object as stylesIds, so the shuffle
                  // below reorders the collected ids in place.
                  List<Long> randomSelection = stylesIds;
                  // Null entries are skipped; if every entry is null, the list stays empty and
                  // loadStyleBands still receives it.
                  for (Integer style : (List<Integer>) styleList) {
                      if (style != null) {
                          stylesIds.add(style.longValue());
                      }
                  }

                  Collections.shuffle(randomSelection);
                  // Use at most 5 of the shuffled styles
                  if (stylesIds.size() > 5) {
                      // Example: 8 ids are shuffled and a view of the first 5 is passed on; with 5
                      // or fewer ids, all of them are passed.
                      randomSelection = stylesIds.subList(0, 5);
                  }
                  loadStyleBands(callback, randomSelection, BandType.EXPLORE_SOMETHING_NEW);
              } else {
                  callback.onError();
              }
        } else {
            callback.onError();
        }
    }

    @Override public String formatTitle(String title) {
        return title;
    }

    @Override public MarketSection getSource() {
        return MarketSection.MARKET_EXPLORE_SOMETHING_NEW;
    }

    @Override public Long getStyleId() {
        return null;
    }

    @Override public String getBandName() {
        return "Explore something new";
    }
}
