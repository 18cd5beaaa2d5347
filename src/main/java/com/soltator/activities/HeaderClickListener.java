package com.soltator.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The user's wine photo at the top of the change-wine list: a tap shows it on the whole screen.
 */
public class HeaderClickListener implements View.OnClickListener {
    public final WineListForChangeWine activity;
    public final Uri imageUri;

    public HeaderClickListener(WineListForChangeWine activity, Uri imageUri) {
        this.activity = activity;
        this.imageUri = imageUri;
    }

    @Override
    public void onClick(View view) {
        if (imageUri == null || activity.vintageId == null) {
            return;
        }
        activity.startActivity(new Intent(activity, ShowImageActivity.class)
                .putExtra("VINTAGE_ID", activity.vintageId).putExtra("image_uri", imageUri.toString()));
    }
}
