package rating;

/**
 * The rating sheet and the rating row talk to their screen through Listener.
 */
public class RatingController {

    public interface Listener {
        /** A rating was chosen in the rating sheet. */
        void onRatingSet(Float newRating, boolean latestRatingPublic);

        void refreshRatingRow();

        boolean isRatingChanged();

        Float getRating();
    }
}
