package kk;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Picasso's RequestCreator under its shrunk name; the app's ImageRequest is the same request under
 * its other name. c (no fade) and d (fit) are fields set by the callers; the size options are
 * applied when the request runs.
 */
public class x_2 extends app.images.ImageRequest {
    /** The request's size and transformations (Request.Builder). */
    public final a_2 b;
    public boolean c;
    public boolean d;
    public boolean centerCrop;
    public boolean centerInside;

    public x_2(RequestCreator creator) {
        super(creator);
        this.b = new a_2(creator);
    }

    /** centerCrop */
    public x_2 a() {
        centerCrop = true;
        return this;
    }

    /** centerInside */
    public x_2 b() {
        centerInside = true;
        return this;
    }

    /** error(resId) */
    public x_2 d(int resId) {
        creator.error(resId);
        return this;
    }

    /** error(drawable) */
    public x_2 e(Drawable drawable) {
        creator.error(drawable);
        return this;
    }

    /** memoryPolicy: 1 skips the memory cache on read, 2 on write. */
    public x_2 m(int policy) {
        creator.memoryPolicy(policy == 2 ? MemoryPolicy.NO_STORE : MemoryPolicy.NO_CACHE);
        return this;
    }

    /** placeholder(resId) */
    public x_2 n(int resId) {
        creator.placeholder(resId);
        return this;
    }

    /** placeholder(drawable) */
    public x_2 o(Drawable drawable) {
        creator.placeholder(drawable);
        return this;
    }

    /** placeholder(drawable) */
    public x_2 r(Drawable drawable) {
        return o(drawable);
    }

    /** fetch: loads into the caches only. */
    public void f(Callback callback) {
        apply().fetch(callback);
    }

    /** into */
    public void j(ImageView imageView, Callback callback) {
        apply().into(imageView, callback);
    }

    private RequestCreator apply() {
        if (c || noFade) {
            creator.noFade();
        }
        if (d || fit || fitToTarget || deferred) {
            creator.fit();
        }
        if (centerCrop) {
            creator.centerCrop();
        }
        if (centerInside) {
            creator.centerInside();
        }
        return creator;
    }

    /** Request.Builder: b(w, h) resizes, c(t) adds a transformation. */
    public static class a_2 {
        public final RequestCreator creator;

        public a_2(RequestCreator creator) {
            this.creator = creator;
        }

        public a_2 b(int targetWidth, int targetHeight) {
            creator.resize(targetWidth, targetHeight);
            return this;
        }

        public a_2 c(Transformation transformation) {
            creator.transform(transformation);
            return this;
        }
    }
}
