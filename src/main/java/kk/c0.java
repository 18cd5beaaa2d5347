package kk;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Picasso's Target under its shrunk name.
 */
public interface c0 {
    void onBitmapLoaded(Bitmap bitmap, t_2.d_2 loadedFrom);

    void onBitmapFailed(Exception e, Drawable errorDrawable);

    void onPrepareLoad(Drawable placeHolderDrawable);
}
