/*
 * A lazily created shared instance clears the typeface, foreground and background spans of an
 * editable and marks the text past 512 characters. Calling removeSpans before applySpans keeps the
 * marks from piling up on each edit.
 */
package app.navigation;

import android.content.Context;
import android.text.Editable;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import com.soltator.views.SpannableTextView;

import soltator.web.app.R;

/**
 * Styles a review text being written: removes the highlight spans before they are set again, and
 * marks the text past the review's 512-character limit.
 */
public class TextDecorator {
    static final int MAX_LENGTH = 512;
    static TextDecorator instance;

    public static synchronized TextDecorator getInstance() {
        if (instance == null) {
            instance = new TextDecorator();
        }
        return instance;
    }

    public void removeSpans(Editable editable) {
        for (Class<?> type : new Class<?>[] {SpannableTextView.CustomTypefaceSpan.class, ForegroundColorSpan.class, BackgroundColorSpan.class}) {
            for (Object span : editable.getSpans(0, editable.length(), type)) {
                editable.removeSpan(span);
            }
        }
    }

    public void applySpans(Context context, Editable editable) {
        if (context != null && editable.length() > MAX_LENGTH) {
            // The background covers indexes 512 to the end; e.g. a 530-character text gets its
            // last 18 characters marked, and text of exactly 512 gets none.
            editable.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.ruby_bright)), MAX_LENGTH, editable.length(), 33);
        }
    }
}
