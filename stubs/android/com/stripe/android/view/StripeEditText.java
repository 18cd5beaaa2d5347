// Stand-in for the Stripe SDK's StripeEditText: a card field that can show its text as an error.
package com.stripe.android.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class StripeEditText extends AppCompatEditText {
    /**
     * The error color is fixed here, while Stripe's field lets callers change it through
     * setErrorColor.
     */
    private static final int ERROR_COLOR = Color.rgb(0xC6, 0x28, 0x28);
    private ColorStateList defaultColors;
    private boolean shouldShowError;

    public StripeEditText(Context context) {
        super(context);
    }

    public StripeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getShouldShowError() {
        return shouldShowError;
    }

    public void setShouldShowError(boolean shouldShowError) {
        if (defaultColors == null) {
            defaultColors = getTextColors();
        }
        this.shouldShowError = shouldShowError;
        if (shouldShowError) {
            setTextColor(ERROR_COLOR);
        } else {
            setTextColor(defaultColors);
        }
    }
}
