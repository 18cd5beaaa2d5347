/*
 * Captures the CVC field as the layout receives it as a child, so callers reach it through this
 * layout.
 */
package com.soltator.checkout.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.view.StripeEditText;

/**
 * A text input layout around a card's CVC field.
 */
public class CvcTextInputLayout extends TextInputLayout {
    /**
     * Null until added; any StripeEditText child matches, so with several children of that type
     * the last one is kept.
     */
    public StripeEditText editText;

    public CvcTextInputLayout(Context context) {
        super(context);
    }

    public CvcTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof StripeEditText) {
            editText = (StripeEditText) child;
        }
    }

    public StripeEditText getCvcEditText() {
        return editText;
    }
}
