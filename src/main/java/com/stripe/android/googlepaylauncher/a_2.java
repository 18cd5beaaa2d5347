package com.stripe.android.googlepaylauncher;

import app.fragments.ProfileBinder;
import app.melveno.FriendsHelper;
import app.navigation.VintageRowBinder;

/**
 * Callback of a screen, chosen by its case number. As a rating callback it hears what the rating
 * row shows: b(rating of another vintage or of the database, that vintage's year, whether the
 * user's own rating of this vintage is shown).
 */
public class a_2 implements VintageRowBinder.RatingCallback, FriendsHelper.FriendsCallback {
    public final Object target;
    public final int caseId;

    public a_2(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    public void b(Float rating, String otherVintageYear, boolean ownRatingShown) {
    }

    @Override
    public void onComplete() {
        switch (caseId) {
            case 14:
                // A follow on a profile changed the counts: the header redraws.
                ((ProfileBinder) target).refresh();
                return;
            default:
        }
    }
}
