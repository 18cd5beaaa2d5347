package com.soltator.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A text view for texts built from spans, such as names set in another font.
 */
public class SpannableTextView extends AppCompatTextView {
    public SpannableTextView(Context context) {
        super(context);
    }

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpannableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Hears a tap on a tagged name: the tag's user_id value. */
    public interface OnTextClickedListener {
        void onTextClicked(String userId);
    }

    /** A tag such as {@code <big-name user_id='3'>Carla</big-name>}; tags do not nest. */
    public static final Pattern TAG = Pattern.compile("<([a-z0-9-]+)((?:\\s+[a-z_]+='[^']*')*)>(.*?)</\\1>", Pattern.DOTALL);
    public static final Pattern USER_ID = Pattern.compile("user_id='([^']*)'");

    public OnTextClickedListener onTextClickedListener;

    public void setOnTextClickedListener(OnTextClickedListener listener) {
        onTextClickedListener = listener;
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A text with tags shows their contents: a big-name in bold, tappable when it has a user_id;
     * any other tag's text as it is.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!(text instanceof String) || !((String) text).contains("</")) {
            super.setText(text, type);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Matcher matcher = TAG.matcher(text);
        int last = 0;
        while (matcher.find()) {
            builder.append(text, last, matcher.start());
            int start = builder.length();
            builder.append(matcher.group(3));
            if ("big-name".equals(matcher.group(1))) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Matcher userId = USER_ID.matcher(matcher.group(2));
                if (userId.find()) {
                    final String value = userId.group(1);
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (onTextClickedListener != null) {
                                onTextClickedListener.onTextClicked(value);
                            }
                        }
                    }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            last = matcher.end();
        }
        builder.append(text, last, text.length());
        super.setText(builder, BufferType.SPANNABLE);
    }

    /**
     * Sets a span's text in the given typeface, and at the given size in pixels when one is given.
     */
    public static class CustomTypefaceSpan extends MetricAffectingSpan {
        public final Typeface typeface;
        public final Float textSize;

        public CustomTypefaceSpan(Typeface typeface) {
            this(typeface, null);
        }

        public CustomTypefaceSpan(Typeface typeface, Float textSize) {
            this.typeface = typeface;
            this.textSize = textSize;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }

        private void apply(Paint paint) {
            if (typeface != null) {
                paint.setTypeface(typeface);
            }
            if (textSize != null) {
                paint.setTextSize(textSize);
            }
        }
    }
}
