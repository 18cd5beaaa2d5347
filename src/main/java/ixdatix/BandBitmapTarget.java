/*
 * Takes a bitmap that Picasso has loaded and puts it as the left compound drawable of the holder's
 * label. The bitmap is wrapped in a BitmapDrawable built with the resources of the owning
 * adapter's context. Failed and preparing loads do nothing, so the label keeps whatever it showed.
 */
package ixdatix;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class BandBitmapTarget implements Target {

    public final IconBandAdapter owner;
    public final IconBandAdapter.IconBandHolder holder;

    public BandBitmapTarget(final IconBandAdapter owner, final IconBandAdapter.IconBandHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // The context's resources let the drawable scale for the screen density.
        Drawable drawable = new BitmapDrawable(owner.context.getResources(), bitmap);
        holder.label.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
