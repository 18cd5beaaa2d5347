package com.soltator.wine_adventure.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import app.market.BandClickListener;
import soltator.web.app.R;

/**
 * A full-screen announcement over the screen that opened it; close goes back.
 */
public class FlurpActivity extends AppCompatActivity {
    /** The opening screen's snapshot, handed over by the opener. */
    public static Bitmap sharedBitmap;

    public ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flurp);
        scrollView = findViewById(R.id.scroll_view);
        findViewById(R.id.open_article).setVisibility(View.GONE);
        findViewById(R.id.close).setOnClickListener(new BandClickListener(this, 2));
    }
}
