/*
 * Declares the callback through which a host receives a ReviewActionsFragment instance.
 */
package app.fragments;

import com.soltator.fragments.ReviewActionsFragment;

public interface ReviewActionsFragmentCallback {
    void onActionsFragmentAttached(ReviewActionsFragment reviewActionsFragment);
}
