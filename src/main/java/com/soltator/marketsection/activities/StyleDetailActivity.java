package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.activities.ReviewsByTasteActivity;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.marketsection.R;

import database.DaoProvider;

/**
 * The page of a style the user has rated wines of: the style's page with the user's average
 * rating and number of ratings in it.
 */
public class StyleDetailActivity extends StylePageDetailActivity {
    public final StyleViewModel viewModel = new StyleViewModel();

    /** The style the page shows. */
    public static class StyleViewModel {
        public long styleId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        viewModel.styleId = objectId;
        UserWineStyle userStyle = DaoProvider.getUserWineStyleDao().queryBuilder().where(UserWineStyleDao.Properties.User_id.eq(CoreApplication.getUserId()),
                UserWineStyleDao.Properties.Style_id.eq(objectId)).limit(1).unique();
        if (userStyle != null && userStyle.getRatings_count() != null && userStyle.getRatings_count() > 0) {
            TextView ratings = findViewById(R.id.ratings_amount);
            ratings.setText(getResources().getQuantityString(R.plurals.average_of_ratings, userStyle.getRatings_count(),
                    userStyle.getRatings_average(), userStyle.getRatings_count()));
            ratings.setVisibility(View.VISIBLE);
        }
    }

    /** The reviews of the style's wines kept on this device, under the title (filter: whose, e.g. "friends"). */
    public void showReviews(String title, String filter, long styleId) {
        startActivity(new Intent(this, ReviewsByTasteActivity.class).putExtra("title", title).putExtra("style_id", styleId));
    }
}
