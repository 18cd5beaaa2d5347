/*
 * For each current match whose vintage appears in a batch reply, stores that vintage's reviews in
 * the activity's reviewsByVintage map, keyed by vintage id.
 */
package app.listeners2;

import com.soltator.activities.WineListResultActivity;
import com.soltator.restmanager.jsonModels.MenuScanMatch;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.List;
import java.util.Map;

public class WineReviewsCallback implements retrofit2.Callback<Map<Long, List<ReviewBackend>>> {

  public final WineListResultActivity activity;

  public WineReviewsCallback(WineListResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(retrofit2.Call<Map<Long, List<ReviewBackend>>> call, retrofit2.Response<Map<Long, List<ReviewBackend>>> response) {

    // An unsuccessful reply changes nothing, and so does a failed call.
    if (!response.isSuccessful()) {
      return;
    }
    Map<Long, List<ReviewBackend>> reviews = response.body();

    // Matches that are null or have no vintage are skipped. Entries for other vintages are kept,
    // and a vintage found in the reply has its old list replaced, even by a null list.
    for (MenuScanMatch m : activity.matches) {
      if (m == null || m.getVintage() == null) {
        continue;
      }

      if (reviews != null && reviews.containsKey(m.getVintage().getId())) {
        List<ReviewBackend> vintageReviews = reviews.get(m.getVintage().getId());
        activity.reviewsByVintage.put(m.getVintage().getId(), vintageReviews);
      }
    }
  }

  @Override
  public void onFailure(retrofit2.Call<Map<Long, List<ReviewBackend>>> call, Throwable t) {

  }
}
