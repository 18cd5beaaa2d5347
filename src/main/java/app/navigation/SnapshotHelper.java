/*
 * Renders a view into a new ARGB bitmap whose size is the view's size divided by scale, and wraps
 * it in a Snapshot.
 */
package app.navigation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.snapshot.Snapshot;

/**
 * Draws a view into a bitmap, scaled down by the given factor.
 */
public class SnapshotHelper {

    public Snapshot capture(Activity activity, View view, int scale) {
        // Integer division with a floor of 1 keeps the bitmap size valid; e.g. 1080 over scale 5
        // gives 216, and a 0-wide view gives 1.
        int width = Math.max(1, view.getWidth() / scale);
        int height = Math.max(1, view.getHeight() / scale);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / scale, 1f / scale);
        view.draw(canvas);
        return new Snapshot(bitmap);
    }
}
