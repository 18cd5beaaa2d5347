package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/** A rating bar that only shows a rating (stars or glasses); taps do not change it. */
public class IndicatorRatingBar extends AppCompatRatingBar {

    public IndicatorRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setIsIndicator(true);
        setStepSize(0.5f);
    }
}
