package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view for round pictures; the round shape comes from the image's transformation.
 */
public class OvalImageView extends AppCompatImageView {
    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
