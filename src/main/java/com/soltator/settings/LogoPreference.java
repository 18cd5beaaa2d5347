/*
 * Shows the profile photo row in settings, which is set up entirely in code with its key, layout
 * and title. Each bind looks up the photo view and the remove button in the row and hooks the
 * button to the click listener. It then loads the signed-in user's small square picture, or sets
 * the placeholder when the user, the image or its small square URL is null.
 */
package com.soltator.settings;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.views.PicassoHelper;

import app.images.ImageLoader;
import app.ui.listeners.MultiActionClickListener;

import session.UserSession;
import soltator.web.app.R;

/**
 * The profile photo in settings (pref_key_logo): the user's picture, or the placeholder when
 * there is none, and Remove (MultiActionClickListener case 8).
 */
public class LogoPreference extends Preference {
    public ImageView logoView;

    public LogoPreference(Context context) {
        super(context);
        setKey("pref_key_logo");
        setLayoutResource(R.layout.preference_logo);
        setTitle(R.string.profile_photo);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // logoView is looked up again on every bind, because the list may give this preference a
        // different row.
        logoView = (ImageView) holder.findViewById(R.id.logo);
        holder.findViewById(R.id.remove_logo).setOnClickListener(new MultiActionClickListener(this, 8));
        User user = UserSession.getCurrentUser();
        WineImage image = user == null ? null : user.getWineImage();
        if (image != null && image.getVariation_small_square() != null) {
            ImageLoader.get().load(TextUtils.isEmpty(image.getVariation_small_square()) ? null : image.getVariation_small_square()).into(logoView, null);
        } else {
            logoView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        }
    }
}
