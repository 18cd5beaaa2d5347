package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

/**
 * A glow behind a taste profile's chips: moveTo puts it behind a chip (its window centre and
 * half size), expand spreads it over the whole view.
 */
public class StardustTextureView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float centerX;
    public float centerY;
    public float radius;

    public StardustTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x40FFD54F);
    }

    public void moveTo(Point center, int halfWidth, int halfHeight) {
        int[] location = new int[2];
        getLocationInWindow(location);
        centerX = center.x - location[0];
        centerY = center.y - location[1];
        radius = Math.max(halfWidth, halfHeight);
        invalidate();
    }

    public void expand() {
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
        radius = (float) Math.hypot(getWidth(), getHeight()) / 2f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius > 0) {
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }
}
