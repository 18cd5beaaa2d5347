package com.stripe.android.googlepaylauncher;

import app.navigation.VintageRowBinder;

/**
 * Hears what the rating row shows: b(rating of another vintage or of the database, that vintage's
 * year, whether the user's own rating of this vintage is shown).
 */
public interface a_2 extends VintageRowBinder.RatingCallback {
    void b(Float rating, String otherVintageYear, boolean ownRatingShown);
}
