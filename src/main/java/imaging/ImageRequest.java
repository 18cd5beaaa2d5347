package imaging;

import android.widget.ImageView;

import kk.e0_2;
import kk.e_2;
import kk.x_2;

/**
 * An image load being set up (Picasso's request): deferred fits the image to the view once it is
 * laid out.
 */
public class ImageRequest {
    public final x_2 request;
    public final Builder requestBuilder;
    public boolean deferred;

    public ImageRequest(x_2 request) {
        this.request = request;
        this.requestBuilder = new Builder(request);
    }

    /** The request's transformations. */
    public static class Builder {
        public final x_2 request;

        Builder(x_2 request) {
            this.request = request;
        }

        public Builder transform(e0_2 transformation) {
            request.b.c(transformation);
            return this;
        }
    }

    public ImageRequest centerCrop() {
        request.centerCrop = true;
        return this;
    }

    public ImageRequest placeholder(int resId) {
        request.n(resId);
        return this;
    }

    public void into(ImageView imageView, e_2 callback) {
        request.d = deferred;
        request.j(imageView, callback);
    }
}
