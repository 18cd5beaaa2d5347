/*
 * Lists one vintage's stored reviews that have a rating, drawn once from the local database and
 * again after VintageDetailsActivity.fetchReviews has run on a single background thread. The
 * refresh is posted back to the main thread, where show rebuilds the list from the database.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import database.DaoProvider;
import soltator.web.app.R;

/**
 * All the reviews of a vintage (extra VINTAGE_ID, else it closes; LOCAL_USER_VINTAGE_ID and LABEL_ID
 * name the user's wine), fetched again from the server and kept in the database.
 */
public class AllReviewActivity extends BaseActivity {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public long vintageId;
    public LinearLayout reviewsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vintageId = getIntent().getLongExtra("VINTAGE_ID", 0L);
        // With no vintage id there is nothing to query, so the screen closes before any layout is
        // set.
        if (vintageId == 0L) {
            finish();
            return;
        }
        setContentView(R.layout.activity_all_reviews);
        reviewsView = findViewById(R.id.reviews);
        // Draws what the database already holds so the list is not empty while the fetch runs.
        show();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            VintageDetailsActivity.fetchReviews(vintageId);
            handler.post(this::show);
        });
    }

    public void show() {
        // The posted refresh can arrive after the user has left; a finishing screen is not
        // redrawn.
        if (isFinishing()) {
            return;
        }
        List<Review> reviews = DaoProvider.getReviewDao().queryBuilder().where(ReviewDao.Properties.VintageId.eq(vintageId),
                ReviewDao.Properties.Rating.isNotNull()).list();
        // Cleared first so the second call replaces the first call's rows instead of adding to
        // them.
        reviewsView.removeAllViews();
        for (Review review : reviews) {
            reviewsView.addView(VintageDetailsActivity.reviewRow(getLayoutInflater(), reviewsView, review));
        }
    }

    @Override
    protected void onDestroy() {
        // shutdown accepts no new tasks but lets a fetch already running finish.
        executor.shutdown();
        super.onDestroy();
    }
}
