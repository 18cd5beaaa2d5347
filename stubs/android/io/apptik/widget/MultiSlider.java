// Stand-in for the apptik MultiSlider widget (not served by Maven Central): a horizontal slider with
// two thumbs over a min..max range, dragged by touch; each value change goes to the listener.
package io.apptik.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MultiSlider extends View {
    /**
     * There are always exactly two thumbs, while the apptik widget lets callers choose how many.
     */
    private final Thumb[] thumbs = { new Thumb(0), new Thumb(1) };
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int min = 0;
    private int max = 100;
    private Thumb dragged;
    private OnThumbValueChangeListener listener;

    public MultiSlider(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to View. The apptik widget reads min, max, thumb count and drawables from
     * layout attributes, but this stub always starts at 0..100 and draws in fixed colors.
     */
    public MultiSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        rangePaint.setColor(Color.rgb(0xA0, 0x1C, 0x3C));
        rangePaint.setStrokeWidth(4 * density);
        thumbPaint.setColor(Color.rgb(0xA0, 0x1C, 0x3C));
        thumbs[1].value = max;
    }

    public interface OnThumbValueChangeListener {
        void onValueChanged(MultiSlider multiSlider, Thumb thumb, int thumbIndex, int value);
    }

    public class Thumb {
        private final int index;
        private int value;

        Thumb(int index) {
            this.index = index;
        }

        public int getValue() {
            return value;
        }

        /** Kept within min..max. */
        public Thumb setValue(int newValue) {
            newValue = Math.max(min, Math.min(max, newValue));
            if (newValue != value) {
                value = newValue;
                invalidate();
                if (listener != null) {
                    listener.onValueChanged(MultiSlider.this, this, index, value);
                }
            }
            return this;
        }
    }

    public Thumb getThumb(int index) {
        return thumbs[index];
    }

    public void setOnThumbValueChangeListener(OnThumbValueChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the range's low end; moveThumbs brings thumbs below it up to it, notify tells the listener. */
    public void setMin(int min, boolean moveThumbs, boolean notify) {
        this.min = min;
        if (max < min) {
            max = min;
        }
        clampThumbs(moveThumbs, notify);
    }

    /** Sets the range's high end; moveThumbs brings thumbs above it down to it, notify tells the listener. */
    public void setMax(int max, boolean moveThumbs, boolean notify) {
        this.max = max;
        if (min > max) {
            min = max;
        }
        clampThumbs(moveThumbs, notify);
    }

    private void clampThumbs(boolean moveThumbs, boolean notify) {
        OnThumbValueChangeListener saved = listener;
        if (!notify) {
            listener = null;
        }
        if (moveThumbs) {
            for (Thumb thumb : thumbs) {
                int clamped = Math.max(min, Math.min(max, thumb.value));
                if (clamped != thumb.value) {
                    thumb.value = clamped;
                    if (listener != null) {
                        listener.onValueChanged(this, thumb, thumb.index, clamped);
                    }
                }
            }
        }
        listener = saved;
        invalidate();
    }

    private float radius() {
        return 10 * density;
    }

    private float xOf(int value) {
        float left = getPaddingLeft() + radius();
        float width = getWidth() - getPaddingRight() - radius() - left;
        return max == min ? left : left + width * (value - min) / (max - min);
    }

    private int valueAt(float x) {
        float left = getPaddingLeft() + radius();
        float width = getWidth() - getPaddingRight() - radius() - left;
        if (width <= 0) {
            return min;
        }
        return min + Math.round((x - left) / width * (max - min));
    }

    /** A dragged thumb stops at the other one. */
    private void drag(float x) {
        int value = valueAt(x);
        value = dragged.index == 0 ? Math.min(value, thumbs[1].value) : Math.max(value, thumbs[0].value);
        dragged.setValue(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * radius()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(xOf(min), y, xOf(max), y, trackPaint);
        canvas.drawLine(xOf(thumbs[0].value), y, xOf(thumbs[1].value), y, rangePaint);
        for (Thumb thumb : thumbs) {
            canvas.drawCircle(xOf(thumb.value), y, radius(), thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // the nearer thumb; on a tie, the one the touch lies beyond
                float d0 = Math.abs(event.getX() - xOf(thumbs[0].value));
                float d1 = Math.abs(event.getX() - xOf(thumbs[1].value));
                dragged = d0 < d1 || (d0 == d1 && event.getX() < xOf(thumbs[0].value)) ? thumbs[0] : thumbs[1];
                getParent().requestDisallowInterceptTouchEvent(true);
                drag(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    drag(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
