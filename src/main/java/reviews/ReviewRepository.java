package reviews;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.io.IOException;
import java.util.List;

import api.ApiClient;

/**
 * A vintage's reviews from the server (a blocking call).
 */
public class ReviewRepository {
    /** Up to limit reviews of the vintage; null when the server does not answer. */
    public static List<ReviewBackend> getReviews(Vintage vintage, int limit) {
        try {
            k10.x_2 response = ApiClient.getInstance().getService().getReviews(vintage.getId()).d();
            if (response.a() && response.b != null) {
                List<ReviewBackend> reviews = (List<ReviewBackend>) response.b;
                return reviews.size() > limit ? reviews.subList(0, limit) : reviews;
            }
        } catch (IOException ignored) {
        }
        return null;
    }
}
