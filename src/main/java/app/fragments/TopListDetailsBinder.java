/*
 * Callback interface that receives a TopListsDetailsFragment instance to bind.
 */
package app.fragments;

import com.soltator.fragments.TopListsDetailsFragment;

public interface TopListDetailsBinder {
   void bindTopListDetails(TopListsDetailsFragment fragment);
}
