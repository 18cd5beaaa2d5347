package com.soltator.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import java.text.Normalizer;
import java.util.Locale;

/** Text helpers of the lists. */
public class TextUtils {

    /**
     * The text with each occurrence of a filter word in bold and the given colour; accents and case
     * are ignored in the match. With wordStartsOnly, only matches at the start of a word count.
     */
    public static SpannableString addFilterBolding(Context context, String text, String[] words, boolean wordStartsOnly, int colorRes) {
        SpannableString bolded = new SpannableString(text == null ? "" : text);
        if (text == null) {
            return bolded;
        }
        // NFD and then dropping the marks keeps one char per base letter for these names
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase(Locale.ROOT);
        if (plain.length() != text.length()) {
            plain = text.toLowerCase(Locale.ROOT);
        }
        int color = ContextCompat.getColor(context, colorRes);
        for (String word : words) {
            if (word == null || word.isEmpty()) {
                continue;
            }
            String find = word.toLowerCase(Locale.ROOT);
            for (int at = plain.indexOf(find); at >= 0; at = plain.indexOf(find, at + 1)) {
                if (wordStartsOnly && at > 0 && Character.isLetterOrDigit(plain.charAt(at - 1))) {
                    continue;
                }
                bolded.setSpan(new StyleSpan(Typeface.BOLD), at, at + find.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                bolded.setSpan(new ForegroundColorSpan(color), at, at + find.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return bolded;
    }

    /** A rating with one decimal, as "4.2". */
    /** An average price in the currency, written the way the app's locale writes money. */
    public static String avgPriceFormatter(double price, java.util.Currency currency, Context context) {
        java.text.NumberFormat format = java.text.NumberFormat.getCurrencyInstance(context.getResources().getConfiguration().locale);
        if (currency != null) {
            format.setCurrency(currency);
        }
        return format.format(price);
    }

    public static String getRatingString(float rating) {
        return String.format(Locale.US, "%.1f", rating);
    }

    /** A review's rating with one decimal; no rating gives "". */
    public static String getRatingString(com.soltator.databasemanager.vivinomodels.Review review) {
        return review.getRating() != null ? getRatingString(review.getRating().floatValue()) : "";
    }

    /** As getTime with the short style. */
    public static String getTime(java.util.Date date, Locale locale, Context context) {
        return getTime(date, locale, context, app.dates.DateStyle.SHORT);
    }

    /** When something was posted, as a date in the locale; no date gives "". */
    public static String getTime(java.util.Date date, Locale locale, Context context, app.dates.DateStyle style) {
        return date == null ? "" : java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, locale).format(date);
    }
}
