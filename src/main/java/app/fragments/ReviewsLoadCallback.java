/*
 * Retrofit callback for the best-reviews request made by TopListDetailsScreenFragment. Each review
 * returned for a vintage id is stored in the local database and read back as a Review, and the
 * resulting lists, keyed by vintage id, are handed to the fragment's TopListAdapter. Only the rows
 * whose vintage has an entry are then refreshed. Unsuccessful responses, null bodies and failures
 * leave the adapter untouched.
 */
package app.fragments;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import app.adapters.TopListAdapter;
import cache.MarketBandCache;
import database.DaoProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewsLoadCallback implements Callback<Map<Long, List<ReviewBackend>>> {
   public final TopListDetailsScreenFragment fragment;

   public ReviewsLoadCallback(TopListDetailsScreenFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onResponse(Call<Map<Long, List<ReviewBackend>>> call, Response<Map<Long, List<ReviewBackend>>> response) {
      if(response.isSuccessful()) {
         Map<Long, List<ReviewBackend>> body = response.body();
         if(body != null) {
            HashMap reviewsByVintage = new HashMap<>(body.size());
            Iterator<Map.Entry<Long, List<ReviewBackend>>> entries = body.entrySet().iterator();

            while(entries.hasNext()) {
               Map.Entry<Long, List<ReviewBackend>> entry = entries.next();
               Iterator<ReviewBackend> backends = entry.getValue().iterator();
               ArrayList reviews = new ArrayList<>();

               while(backends.hasNext()) {
                  ReviewBackend backend = backends.next();
                  QueryBuilder queryBuilder = DaoProvider.getReviewDao().queryBuilder();
                  Property idProperty = ReviewDao.Properties.Id;
                  WhereCondition[] moreConditions = new WhereCondition[0];
                  // Looks up an existing local row with the same server id; when one is found, its
                  // local id is copied onto the backend, so storeReview receives the id of the row
                  // already present.
                  queryBuilder.where(idProperty.eq(backend.getId()), moreConditions);
                  Review review = (Review)queryBuilder.unique();
                  if(review != null) {
                     backend.setLocal_id(review.getLocal_id());
                  }

                  // A review whose store or read-back throws is left out of its vintage's list,
                  // and the loop moves on to the next review.
                  try {
                     MarketBandCache.storeReview(backend, CoreApplication.getUserId(), null, false);
                     // Read back the stored review
                     queryBuilder = DaoProvider.getReviewDao().queryBuilder();
                     moreConditions = new WhereCondition[0];
                     queryBuilder.where(idProperty.eq(backend.getId()), moreConditions);
                     reviews.add((Review)queryBuilder.unique());
                  } catch (Exception e) {
                  }
               }

               // Every vintage id in the response gets an entry, even when its list ends up empty.
               reviewsByVintage.put(entry.getKey(), reviews);
            }

            TopListAdapter adapter = this.fragment.adapter;
            if(adapter != null) {
               adapter.reviews = reviewsByVintage;
               // position follows the adapter index in step with the items list; for example, if
               // only items 0 and 2 have vintages among the keys, only positions 0 and 2 are
               // notified.
               int position = 0;

               for(TopListItem item : adapter.items) {
                  if(item.getVintage() != null && reviewsByVintage.keySet().contains(item.getVintage().getId())) {
                     adapter.notifyItemChanged(position);
                  }
                  position++;
               }
            }

         }
      }
   }

   @Override
   public void onFailure(Call<Map<Long, List<ReviewBackend>>> call, Throwable error) {
   }
}
