package app.fragments;

import android.app.ActivityOptions;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.activities.ShowProfileImageActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;

import java.io.Serializable;

import analytics.Analytics;

/**
 * DispatchingClickListener's case 21, split off while that dispatcher is left out of the build: a
 * tap on the profile's avatar opens the taste profile (own profile, while its stardust shows) or
 * the full-size picture.
 */
public final class ProfileImageClickListener implements View.OnClickListener {
    public final ProfileBinder.ProfileViewHolder holder;

    public ProfileImageClickListener(ProfileBinder.ProfileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ProfileBinder binder = holder.getBinder();
        FragmentActivity activity = binder.fragment.getActivity();
        if (binder.user != null && CoreApplication.getUserId() == binder.user.getId().longValue()
                && holder.stardustView.getVisibility() == View.VISIBLE) {
            Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_BAND_ACTION, new Serializable[]{
                    "Band type", "Taste Profile", "Entry point", "Avatar", "Action", "Open Taste Profile"});
            Intent intent = new Intent(activity, UserPreferenceActivity.class);
            // The avatar is animated into the next screen under the shared element name
            // shared_profile_image.
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, holder.profileImage, "shared_profile_image");
            binder.fragment.startActivity(intent, options.toBundle());
            return;
        }
        // With no logo URL the tap does nothing.
        String displayLogoUrl = ((ProfileScreenFragment) binder.host).getDisplayLogoUrl();
        if (!TextUtils.isEmpty(displayLogoUrl)) {
            Intent intent = new Intent(activity, ShowProfileImageActivity.class);
            intent.putExtra("image_url", displayLogoUrl);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, holder.profileImage, "EXTRA_IMAGE");
            ContextCompat.startActivity(activity, intent, options.toBundle());
        }
    }
}
