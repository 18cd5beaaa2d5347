/*
 * Runs when the helpful-review action succeeds. It first deletes every stored HelpfulReview row
 * for this review. Then, if the clicked view (a CompoundButton) is checked, it inserts one row for
 * the review and the binder's wineId. Because the delete comes first, a check leaves exactly one
 * row per review and an uncheck leaves none.
 */
package app.feed.handlers;

import android.view.View;
import android.widget.CompoundButton;

import com.soltator.databasemanager.vivinomodels.HelpfulReview;
import com.soltator.databasemanager.vivinomodels.HelpfulReviewDao;
import com.soltator.databasemanager.vivinomodels.Review;

import app.navigation.ActionDispatcher;
import app.reviews.ReviewActionsBinder;
import database.DaoProvider;

/**
 * Marks a review helpful for its wine when the clicked toggle is checked, and takes the mark back
 * when it is not.
 */
public class ReviewClickAction implements ActionDispatcher.ActionCallback {
    public final ReviewActionsBinder binder;
    public final View view;
    public final Review review;

    public ReviewClickAction(ReviewActionsBinder binder, View view, Review review) {
        this.binder = binder;
        this.view = view;
        this.review = review;
    }

    @Override
    public void onSuccess() {
        HelpfulReviewDao dao = DaoProvider.helpfulReviewDao();
        for (HelpfulReview row : dao.loadAll()) {
            // A review with no id matches no row, so nothing is deleted. A checked toggle still
            // inserts a row with a null review id.
            if (review.getId() != null && review.getId().equals(row.getReviewId())) {
                dao.delete(row);
            }
        }
        if (((CompoundButton) view).isChecked()) {
            HelpfulReview helpful = new HelpfulReview();
            helpful.setReviewId(review.getId());
            helpful.setWineId(binder.wineId);
            dao.insert(helpful);
        }
    }
}
