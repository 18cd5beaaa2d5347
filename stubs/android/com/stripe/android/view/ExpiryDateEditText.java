// Stand-in for the Stripe SDK's ExpiryDateEditText: an expiry field ("MM/YY") that is valid for a
// real month not yet past.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Nothing here formats the typing as MM/YY, while Stripe's field inserts the slash as the user
 * types.
 */
public class ExpiryDateEditText extends StripeEditText {
    private static final Pattern EXPIRY = Pattern.compile("\\s*(\\d{1,2})\\s*/?\\s*(\\d{2}|\\d{4})\\s*");

    public ExpiryDateEditText(Context context) {
        super(context);
    }

    public ExpiryDateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDateValid() {
        Matcher matcher = EXPIRY.matcher(getText() == null ? "" : getText());
        if (!matcher.matches()) {
            return false;
        }
        int month = Integer.parseInt(matcher.group(1));
        int year = Integer.parseInt(matcher.group(2));
        if (year < 100) {
            year += 2000;
        }
        if (month < 1 || month > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        return year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1);
    }
}
