package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The app's logo, a wine-red disc, that grows into place when animated.
 */
public class SoltatorLogoTextureView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SoltatorLogoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x8B, 0x1A, 0x2B));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }

    /** Scales the logo up from nothing and fades it in. */
    public static void animateLogo(SoltatorLogoTextureView view) {
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.setAlpha(0f);
        view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(600L).start();
    }
}
