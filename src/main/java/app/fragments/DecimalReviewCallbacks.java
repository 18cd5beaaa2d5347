/*
 * Holds the DecimalReviewFragment it is built with and acts as one listener object for both the
 * review component and the review adapter.
 */
package app.fragments;

import com.soltator.fragments.DecimalReviewFragment;

public final class DecimalReviewCallbacks implements app.components.ReviewComponent.Listener, app.adapters.ReviewAdapter.Listener {
    public final DecimalReviewFragment fragment;

    public DecimalReviewCallbacks(DecimalReviewFragment decimalReviewFragment) {
        this.fragment = decimalReviewFragment;
    }

}
