/*
 * Turns a user's rated vintages for a wine style into list rows. On success it hides the progress
 * view and loads the User once from the DAO. Each response entry is wrapped in a
 * UserVintageUnifiedBackend carrying a review (id, rating, note, creation time), the vintage and
 * that user, then appended to the shared results list. If the list is non-empty, a new
 * UserVintageListAdapter set to WAS_RATED shows it in the recycler view.
 */
package app.listeners2;

import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.activities.AllUserWineStyleVintagesActivity;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.jsonModels.UserWineStyleVintages;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;

import app.adapters.UserVintageListAdapter;
import app.adapters.VintageListAdapter;
import database.DaoProvider;
import app.navigation.MarketSection;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class UserVintagesCallback implements Callback<UserWineStyleVintages[]> {

    public final AllUserWineStyleVintagesActivity activity;
    public final long userId;
    /**
     * Supplied by the caller and only ever appended to, so a second response adds rows after the
     * existing ones.
     */
    public final List results;

    public UserVintagesCallback(AllUserWineStyleVintagesActivity activity, long userId, List results) {
        this.activity = activity;
        this.userId = userId;
        this.results = results;
    }

    @Override
    public void onResponse(Call<UserWineStyleVintages[]> call, Response<UserWineStyleVintages[]> response) {
        if (response.isSuccessful()) {
            activity.progressView.setVisibility(View.GONE);
            User user = DaoProvider.getUserDao().load(userId);
            for (UserWineStyleVintages userVintage : response.body()) {
                UserVintageUnifiedBackend localVintage = new UserVintageUnifiedBackend();
                localVintage.review = new ReviewBackend();
                localVintage.review.setId(userVintage.getId());
                // A null rating leaves setRating uncalled instead of copying null into the review.
                if (userVintage.getRating() != null) {
                    localVintage.review.setRating(userVintage.getRating());
                }
                localVintage.review.setNote(userVintage.getNote());
                localVintage.review.setCreated_at(userVintage.getCreatedAt());
                localVintage.vintage = userVintage.getVintage();
                localVintage.user = user;
                results.add(localVintage);
            }
            // An empty list installs no adapter, so any adapter set earlier stays in place.
            if (!results.isEmpty()) {
                final VintageListAdapter adapter = new UserVintageListAdapter(
                        activity,
                        MarketSection.ALL_USER_WINE_STYLE_VINTAGES,
                        userId, userId != CoreApplication.getUserId()
                );
                adapter.actionType = UserVintageUnified.ActionType.WAS_RATED;
                adapter.setItems(results);
                activity.recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onFailure(Call<UserWineStyleVintages[]> call, Throwable throwable) {
        // Failures are ignored; the list stays empty.
    }
}
