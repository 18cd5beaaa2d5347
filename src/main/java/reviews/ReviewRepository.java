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
            retrofit2.Response response = ApiClient.getInstance().getService().getReviews(vintage.getId()).execute();
            if (response.isSuccessful() && response.body() != null) {
                List<ReviewBackend> reviews = (List<ReviewBackend>) response.body();
                return reviews.size() > limit ? reviews.subList(0, limit) : reviews;
            }
        } catch (IOException ignored) {
        }
        return null;
    }
}
