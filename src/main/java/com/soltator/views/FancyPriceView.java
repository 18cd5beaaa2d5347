package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The buy button of a buying option, showing the price. */
public class FancyPriceView extends AppCompatTextView {
    public FancyPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
