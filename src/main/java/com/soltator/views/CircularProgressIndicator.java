/*
 * Draws a progress ring and its count. setProgress stores the counts, sets the content description
 * to the same "done/total" text and asks for a redraw; the colour setters redraw too. onDraw
 * paints the whole track circle, then the arc for the share done, then the centred text.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring filled to the share of steps done, with "done/total" in its middle. */
public class CircularProgressIndicator extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint number = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    public int done;
    public int total;

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels; at density 3 that is 24px.
        float width = 8 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(width);
        track.setColor(Color.LTGRAY);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(width);
        arc.setColor(Color.DKGRAY);
        number.setTextAlign(Paint.Align.CENTER);
        number.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** The ring's colour: the first of the given colours. */
    public void setAdventureColors(int[] colors) {
        arc.setColor(colors[0]);
        invalidate();
    }

    public void setNumberColor(int numberColor, int trackColor) {
        number.setColor(numberColor);
        track.setColor(trackColor);
        invalidate();
    }

    public void setProgress(int done, int total) {
        this.done = done;
        this.total = total;
        setContentDescription(done + "/" + total);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = track.getStrokeWidth();
        // Inset by the stroke width on every side, so the stroke, which is drawn centred on the
        // oval's edge, stays inside the view.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, track);
        // With a total of zero only the track is drawn, and no sweep is divided by zero.
        if (total > 0) {
            // Starts at -90 degrees, the top, and sweeps clockwise; 3 of 4 done gives 270 degrees.
            canvas.drawArc(bounds, -90, 360f * done / total, false, arc);
        }
        // Ascent is negative, so subtracting half of ascent plus descent centres the text; ascent
        // -30 and descent 8 put the baseline 11 below the centre.
        canvas.drawText(done + "/" + total, getWidth() / 2f, getHeight() / 2f - (number.ascent() + number.descent()) / 2, number);
    }
}
