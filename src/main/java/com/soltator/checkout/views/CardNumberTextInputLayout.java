package com.soltator.checkout.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.model.CardBrand;
import com.stripe.android.view.CardNumberEditText;

/**
 * A text input layout around a card number field; the brand is the one its number shows.
 */
public class CardNumberTextInputLayout extends TextInputLayout {
    /**
     * Null until a CardNumberEditText child is added; a later one replaces it.
     */
    public CardNumberEditText editText;

    public CardNumberTextInputLayout(Context context) {
        super(context);
    }

    public CardNumberTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof CardNumberEditText) {
            editText = (CardNumberEditText) child;
        }
    }

    public CardNumberEditText getCardNumberEditText() {
        return editText;
    }

    public CardBrand getBrand() {
        // Gives Unknown rather than null before the field exists.
        return editText != null ? editText.getCardBrand() : CardBrand.Unknown;
    }
}
