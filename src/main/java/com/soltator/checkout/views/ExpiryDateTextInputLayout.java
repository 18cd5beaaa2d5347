/*
 * Captures the expiry date field as the layout receives it as a child, so callers reach it through
 * this layout.
 */
package com.soltator.checkout.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.view.ExpiryDateEditText;

/**
 * A text input layout around a card's expiry date field.
 */
public class ExpiryDateTextInputLayout extends TextInputLayout {
    /**
     * Null until an ExpiryDateEditText child is added; a later one replaces it.
     */
    public ExpiryDateEditText editText;

    public ExpiryDateTextInputLayout(Context context) {
        super(context);
    }

    public ExpiryDateTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The parent adds the child first; the field is then captured, and other children pass
        // through untouched.
        super.addView(child, index, params);
        if (child instanceof ExpiryDateEditText) {
            editText = (ExpiryDateEditText) child;
        }
    }

    public ExpiryDateEditText getExpiryEditText() {
        return editText;
    }
}
