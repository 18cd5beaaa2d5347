/*
 * Shows the picture at the intent's image_url extra, loaded into the layout's image view through
 * the shared ImageLoader.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.widget.ImageView;

import app.images.ImageLoader;
import soltator.web.app.R;

/**
 * A user's profile picture at full size (extra "image_url").
 */
public class ShowProfileImageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_profile_image);
        ImageView image = findViewById(R.id.image);
        // The URL string is handed to the loader as is, without being parsed into a Uri first.
        ImageLoader.get().load(getIntent().getStringExtra("image_url")).into(image, null);
    }
}
