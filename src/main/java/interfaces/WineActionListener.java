package interfaces;

import com.soltator.databasemanager.vivinomodels.UserVintage;

import winepage.WinePageAdapter;

/**
 * What a wine or label page does for its rows: rate, save the rating and take in a saved review.
 */
public interface WineActionListener extends WinePageAdapter.ActionListener {
    void onRatingPicked(Float newRating, boolean latestRatingPublic, boolean dummy);

    void saveRating(Float newRating, boolean lastRatingPublic, boolean lastNotePublic, boolean lastImagePublic);

    void onReviewSaved(String photoPath, String note, long vintageId);

    void onUserVintageCreated(UserVintage userVintage);
}
