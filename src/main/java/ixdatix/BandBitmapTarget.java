package ixdatix;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Image target that places a loaded bitmap at the start of a band row's label.
 */
public class BandBitmapTarget implements kk.c0 {

    public final IconBandAdapter owner;
    public final IconBandAdapter.IconBandHolder holder;

    public BandBitmapTarget(final IconBandAdapter owner, final IconBandAdapter.IconBandHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, kk.t_2.d_2 loadedFrom) {
        Drawable drawable = new BitmapDrawable(owner.context.getResources(), bitmap);
        // The bitmap goes in the left slot. The other three sides are set to none.
        holder.label.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
