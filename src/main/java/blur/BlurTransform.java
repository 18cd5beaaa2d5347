/*
 * Blurs in two stages. It first draws the source onto a bitmap shrunk by the sampling factor, then
 * runs a horizontal and then a vertical box-blur pass over that bitmap's pixel array. The result
 * stays at the reduced size and is not scaled back up. ImageComposer keeps one bitmap and its
 * options and blurs on the calling thread when into is called.
 */
package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import blurconfig.BlurOptions;

/**
 * Blurs a bitmap: scales it down by the sampling factor, then box-blurs it with the radius.
 */
public final class BlurTransform {
    public static final int FLAGS = Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG;

    public static Bitmap blur(Bitmap source, BlurOptions options) {
        // Sampling below 1 is treated as 1, and each side is at least 1 pixel. A 100x60 source
        // with sampling 4 gives 25x15, and a 3x3 source with sampling 4 gives 1x1.
        int sampling = Math.max(1, options.sampling);
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling fits the whole source into the smaller bitmap; the
        // filter flag smooths the downscale.
        canvas.scale(1.0f / sampling, 1.0f / sampling);
        canvas.drawBitmap(source, 0, 0, new Paint(FLAGS));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // A negative radius becomes 0, which leaves pixels unchanged because each window is then
        // one pixel.
        int radius = Math.max(0, options.radius);
        // One horizontal and one vertical pass of a box blur.
        boxBlur(pixels, width, height, radius, 1, width);
        // The roles are swapped for this pass. Lines are columns of length height, stepping by
        // width down a column, with neighbouring columns 1 apart.
        boxBlur(pixels, height, width, radius, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Averages each line of length n (stepping by step, lines lineStep apart) over 2 * radius + 1 pixels. */
    private static void boxBlur(int[] pixels, int n, int lines, int radius, int step, int lineStep) {
        // Copying the line first makes every average read this pass's input, not values already
        // written back.
        int[] line = new int[n];
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            for (int i = 0; i < n; i++) {
                line[i] = pixels[start + i * step];
            }
            for (int i = 0; i < n; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at both ends, and count is the number actually read. With
                // radius 2, pixel 0 averages only pixels 0 to 2.
                for (int k = Math.max(0, i - radius); k <= Math.min(n - 1, i + radius); k++) {
                    int c = line[k];
                    // The unsigned shift keeps alpha in 0 to 255. Each sum is at most 255 times
                    // the line length, so it fits an int for any bitmap size.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                // Integer division truncates. Red values 10, 20 and 31 give 61 / 3 = 20. Each
                // average is at most 255, so the shifted channels never overlap.
                pixels[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }

    /** Blurs one bitmap and shows it in an image view. */
    public static class ImageComposer {
        private final Context context;
        private final Bitmap bitmap;
        private final BlurOptions options;

        public ImageComposer(Context context, Bitmap bitmap, BlurOptions options, boolean async, Object listener) {
            this.context = context;
            this.bitmap = bitmap;
            this.options = options;
        }

        public void into(ImageView target) {
            target.setImageDrawable(new BitmapDrawable(context.getResources(), blur(bitmap, options)));
        }
    }
}
