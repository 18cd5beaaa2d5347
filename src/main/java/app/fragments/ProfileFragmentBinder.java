/*
 * Callback interface that receives a ProfileFragment instance to bind.
 */
package app.fragments;

import com.soltator.fragments.ProfileFragment;

public interface ProfileFragmentBinder {
   void bindProfile(ProfileFragment fragment);
}
