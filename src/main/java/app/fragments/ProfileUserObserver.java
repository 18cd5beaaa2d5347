/*
 * Observes a User value for the profile screen. With applyUser set, the emitted user is stored on
 * the fragment and bound to its views; otherwise the value is ignored and the whole profile is
 * reloaded.
 */
package app.fragments;

import androidx.lifecycle.Observer;

import com.soltator.databasemanager.vivinomodels.User;

public final class ProfileUserObserver implements Observer {
   public final ProfileScreenFragment.ProfileUserLoader loader;
   public final boolean applyUser;

   public ProfileUserObserver(ProfileScreenFragment.ProfileUserLoader loader, boolean applyUser) {
      this.loader = loader;
      this.applyUser = applyUser;
   }

   @Override
   public final void onChanged(Object value) {
      ProfileScreenFragment.ProfileUserLoader loader = this.loader;
      boolean applyUser = this.applyUser;
      User user = (User)value;
      if(applyUser) {
         ProfileScreenFragment fragment = loader.profileScreenFragment;
         fragment.user = user;
         fragment.bindUser();
      } else {
         loader.profileScreenFragment.reloadProfile();
      }
   }
}
