/*
 * Shared RoundedTransformation instances that crop and frame bitmaps for Picasso, plus a grey oval
 * placeholder. Each transform draws the source through a bitmap shader into a new ARGB bitmap. For
 * a border, it first paints a white rounded rectangle and then insets the image over it. key()
 * gives Picasso a separate cache entry for each radius and border pair.
 */
package com.soltator.views;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformations and placeholders shared by the app's image views.
 */
public class PicassoHelper {
    public static final Transformation transformationCornerRadiusFive = new RoundedTransformation(5, 0);
    public static final Transformation transformationCornerRadiusFourteen = new RoundedTransformation(14, 0);
    /** Square corners with a white frame, for bottle shots. */
    public static final Transformation whiteBorderTransformation = new RoundedTransformation(0, 2);
    /** Round crop for user pictures. */
    public static final Transformation profileImageTransformation = new RoundedTransformation(-1, 0);
    public static final Transformation borderedProfileImageTransformation = new RoundedTransformation(-1, 2);

    /**
     * A grey circle, shown while a user picture loads or when there is none.
     */
    public static Drawable getUserPlaceholderImage() {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(Color.LTGRAY);
        return drawable;
    }

    /**
     * Rounds the corners by radiusDp (a negative radius crops to a circle) and draws a white
     * border of borderDp around the result.
     */
    public static class RoundedTransformation implements Transformation {
        public final int radiusDp;
        public final int borderDp;

        public RoundedTransformation(int radiusDp, int borderDp) {
            this.radiusDp = radiusDp;
            this.borderDp = borderDp;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            // Uses the system display density, so dp sizes convert the same way regardless of
            // context: at density 3, a 2dp border is 6 px.
            float density = Resources.getSystem().getDisplayMetrics().density;
            int width = source.getWidth();
            int height = source.getHeight();
            boolean circle = radiusDp < 0;
            if (circle) {
                // A circle needs a square. A 300x200 source becomes 200x200, cut from its centre
                // below, so x starts at 50.
                width = height = Math.min(width, height);
            }
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            RectF rect = new RectF(0, 0, width, height);
            float radius = circle ? width / 2f : radiusDp * density;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            if (borderDp > 0) {
                paint.setColor(Color.WHITE);
                canvas.drawRoundRect(rect, radius, radius, paint);
                float inset = borderDp * density;
                rect.inset(inset, inset);
                // The inner radius shrinks by the border so the white band stays even. For a 200px
                // circle at density 2 with a 2dp border, the inset is 4 and the radius goes from
                // 100 to 96, never below 0.
                radius = Math.max(0, radius - inset);
            }
            Bitmap square = circle ? Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height) : source;
            BitmapShader shader = new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            // Maps the whole image onto the inset rect, so a bordered image is scaled down inside
            // the frame rather than clipped.
            matrix.setRectToRect(new RectF(0, 0, width, height), rect, android.graphics.Matrix.ScaleToFit.FILL);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            canvas.drawRoundRect(rect, radius, radius, paint);
            if (square != source) {
                square.recycle();
            }
            // Picasso expects the source to be recycled when a transformation returns a new
            // bitmap. The centre-cropped intermediate is recycled as well.
            source.recycle();
            return result;
        }

        @Override
        public String key() {
            // Both values are in the key, so rounded(-1,0) and rounded(-1,2) are cached apart.
            return "rounded(" + radiusDp + "," + borderDp + ")";
        }
    }
}
