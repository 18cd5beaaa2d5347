package app.images;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * One image load (Picasso's RequestCreator). The flags are set by the callers and applied when
 * the request runs: fit, fitToTarget and deferred all size the image to its view, noFade shows it
 * without the fade-in.
 */
public class ImageRequest {
    public final RequestCreator creator;
    /** The request's transformations, under the names the callers use. */
    public final Builder data;
    public final Builder builder;
    public final Builder requestBuilder;
    public boolean fit;
    public boolean fitToTarget;
    public boolean deferred;
    public boolean noFade;

    public ImageRequest(RequestCreator creator) {
        this.creator = creator;
        this.data = new Builder(creator);
        this.builder = data;
        this.requestBuilder = data;
    }

    public ImageRequest fit() {
        fit = true;
        return this;
    }

    public ImageRequest centerCrop() {
        creator.centerCrop();
        return this;
    }

    public ImageRequest placeholder(int resId) {
        creator.placeholder(resId);
        return this;
    }

    public ImageRequest placeholderResource(int resId) {
        return placeholder(resId);
    }

    public ImageRequest placeholderDrawable(Drawable drawable) {
        creator.placeholder(drawable);
        return this;
    }

    /** The view keeps what it shows until the image is there. */
    public ImageRequest prepare() {
        creator.noPlaceholder();
        return this;
    }

    public void into(ImageView imageView, Callback callback) {
        if (fit || fitToTarget || deferred) {
            creator.fit();
        }
        if (noFade) {
            creator.noFade();
        }
        creator.into(imageView, callback);
    }

    public static class Builder {
        public final RequestCreator creator;

        public Builder(RequestCreator creator) {
            this.creator = creator;
        }

        public Builder transform(Transformation transformation) {
            creator.transform(transformation);
            return this;
        }

        public Builder addTransformation(Transformation transformation) {
            return transform(transformation);
        }
    }
}
