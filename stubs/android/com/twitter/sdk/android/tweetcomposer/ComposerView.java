// Stand-in for Twitter Kit's ComposerView, the tweet composer's layout: a text field whose tweet
// goes to the composer callbacks in K1.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ComposerView extends LinearLayout {
    public a_2.a_3 K1;
    private final EditText tweetText;
    private final ImageView profilePhotoView;

    public ComposerView(Context context) {
        this(context, null);
    }

    public ComposerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        profilePhotoView = new ImageView(context);
        addView(profilePhotoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tweetText = new EditText(context);
        addView(tweetText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the user's photo, or the placeholder avatar when there is none (photo null). */
    public void setProfilePhotoView(app.profile.ProfilePhoto photo) {
        if (photo == null || photo.imageUrl == null || photo.imageUrl.isEmpty()) {
            profilePhotoView.setImageResource(soltator.web.app.R.drawable.user_placeholder_round);
        } else {
            app.images.ImageLoader.get().load(photo.imageUrl).into(profilePhotoView, null);
        }
    }

    public String getTweetText() {
        return tweetText.getText().toString();
    }
}
