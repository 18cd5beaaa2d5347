// Stand-in for the Stripe SDK's CardNumberEditText: a card number field that knows the number's
// brand and whether it is valid (the brand's length and the Luhn checksum).
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.stripe.android.model.CardBrand;

public class CardNumberEditText extends StripeEditText {
    public CardNumberEditText(Context context) {
        this(context, null);
    }

    public CardNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /** The typed number without spaces or dashes. */
    public String getCardNumber() {
        return getText() == null ? "" : getText().toString().replaceAll("[\\s-]", "");
    }

    public CardBrand getCardBrand() {
        return CardBrand.fromCardNumber(getCardNumber());
    }

    public boolean isCardNumberValid() {
        String number = getCardNumber();
        return number.matches("[0-9]+") && getCardBrand().isValidCardNumberLength(number) && passesLuhn(number);
    }

    static boolean passesLuhn(String number) {
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
