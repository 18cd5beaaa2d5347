package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The wine club presentation's button; the clicked selling point moves onto it.
 */
public class KenBurnsButton extends AppCompatButton {
    public KenBurnsButton(Context context) {
        super(context);
    }

    public KenBurnsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KenBurnsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
