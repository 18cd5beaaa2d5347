/*
 * Derives one representative colour from a bitmap by averaging its mostly opaque pixels.
 */
package app.navigation;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Colours taken from pictures.
 */
public class BitmapColors {

    /** The picture's average opaque colour, or the fallback for a picture with none. */
    public static int dominantColor(Bitmap bitmap, int fallback) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return fallback;
        }
        // Samples at most 16 by 16 pixels: a 200x100 picture becomes 16x16 and a 10x40 one becomes
        // 10x16.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.min(16, bitmap.getWidth()), Math.min(16, bitmap.getHeight()), true);
        long red = 0;
        long green = 0;
        long blue = 0;
        int count = 0;
        for (int x = 0; x < small.getWidth(); x++) {
            for (int y = 0; y < small.getHeight(); y++) {
                int pixel = small.getPixel(x, y);
                // Only pixels with alpha 128 or more count, so transparent areas are skipped.
                if (Color.alpha(pixel) > 127) {
                    red += Color.red(pixel);
                    green += Color.green(pixel);
                    blue += Color.blue(pixel);
                    count++;
                }
            }
        }
        // Each channel is an integer average; for example, reds of 255 and 100 give 177.
        return count == 0 ? fallback : Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
    }
}
