/*
 * Loads a resized image file into the owning fragment's image view through Picasso, then reports
 * completion through the fragment's load callback. The callback is called on each path: after a
 * successful load, after a direct decode of the file when Picasso fails, or at once when the
 * fragment has no context.
 */
package app.fragments;

import com.soltator.views.PicassoHelper;
import com.soltator.views.helpers.BitmapFromFile;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.RequestCreator;

import app.images.ImageLoader;

import java.io.File;

public class ImageLoadRunnable implements Runnable {
    public final BaseScanFragment owner;
    public final File imageFile;
    public final BaseScanFragment.LoadCallback loadCallback;

    public ImageLoadRunnable(BaseScanFragment nearFragment, File finalResizedFile, BaseScanFragment.LoadCallback finishedLoading) {
        this.owner = nearFragment;
        this.imageFile = finalResizedFile;
        this.loadCallback = finishedLoading;
    }

    @Override
    public void run() {
        // A null context means no load is started, but the callback still runs so completion is
        // reported without touching the view.
        if (owner.getContext() != null) {
            RequestCreator request = ImageLoader.get().load(imageFile);
            request.noFade();
            // The 480 by 640 size matches the size used by the fallback decode in onError.
            request.resize(480, 640);
            request.centerCrop();
            request.transform(PicassoHelper.transformationCornerRadiusFive);
            // NO_CACHE skips the memory cache lookup, so a file rewritten at the same path is
            // decoded again rather than served from the cache.
            request.memoryPolicy(MemoryPolicy.NO_CACHE);
            request.into(owner.imageView, new Callback() {
                @Override
                public void onError(Exception e) {
                            // Fall back to decoding the file directly
                            ImageLoadRunnable.this.owner.imageView.setImageBitmap(BitmapFromFile.getBitmapFromFileScaled(imageFile, 480, 640));
                            ImageLoadRunnable.this.loadCallback.onLoadFinished();
                        }

                @Override
                public void onSuccess() {
                            loadCallback.onLoadFinished();
                        }
                    });
        } else {
            loadCallback.onLoadFinished();
        }
    }
}
