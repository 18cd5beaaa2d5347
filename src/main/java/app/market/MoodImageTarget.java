/*
 * Picasso target that fills an ImageView with a loaded mood image and paints the view's background
 * with a colour taken from that bitmap. While loading, and after a failure, a square placeholder
 * image is shown, with a red placeholder background added on failure.
 */
package app.market;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.soltator.marketsection.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.navigation.BitmapColors;

/**
 * Target for a mood image; sets a background colour taken from the loaded bitmap.
 */
public class MoodImageTarget implements Target {
    public final ImageView imageView;

    public MoodImageTarget(MarketBand band, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        Log.e("f0", "Exception while loading mood image:" + e.getMessage());
        imageView.setBackgroundResource(R.drawable.winecard_red_placeholder);
        imageView.setImageResource(R.drawable.thumbnail_placeholder_square);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // ruby_bold is passed to BitmapColors.dominantColor together with the bitmap, and the
        // returned colour becomes the background behind the image.
        int color = ContextCompat.getColor(imageView.getContext(), R.color.ruby_bold);
        imageView.setBackgroundColor(BitmapColors.dominantColor(bitmap, color));
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        imageView.setImageResource(R.drawable.thumbnail_placeholder_square);
    }
}
