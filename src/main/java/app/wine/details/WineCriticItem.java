/*
 * Holds either a critic review or an award for the critics list. Each constructor sets one field
 * and leaves the other null. isCritic and getKind are both derived from whether review is set.
 */
package app.wine.details;

import com.soltator.databasemanager.vivinomodels.Award;
import com.soltator.databasemanager.vivinomodels.WineCriticReview;

/** One row of the critics section: a critic's review (kind 0) or a competition's award (kind 1). */
public class WineCriticItem implements WineCriticsAdapter.CriticItem {
    public final WineCriticReview review;
    public final Award award;

    public WineCriticItem(WineCriticReview review) {
        this.review = review;
        this.award = null;
    }

    public WineCriticItem(Award award) {
        this.review = null;
        this.award = award;
    }

    @Override
    public WineCriticReview getReview() {
        return review;
    }

    @Override
    public Award getAward() {
        return award;
    }

    @Override
    public boolean isCritic() {
        // The kind depends on review alone. An item built from a null review reports isCritic
        // false and kind 1, even though award is also null.
        return review != null;
    }

    @Override
    public int getKind() {
        return isCritic() ? 0 : 1;
    }
}
