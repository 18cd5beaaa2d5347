package com.soltator.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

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
