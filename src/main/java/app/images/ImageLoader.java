package app.images;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Loads images into views: the app's Picasso (kk.t_2) under readable names.
 */
public class ImageLoader {
    private static ImageLoader instance;

    public final kk.t_2 picasso;

    /** Maps a failed load's error to what is shown instead. */
    public interface Callback {
        Object map(Object error);
    }

    public ImageLoader(kk.t_2 picasso) {
        this.picasso = picasso;
    }

    public static synchronized ImageLoader get() {
        if (instance == null) {
            instance = new ImageLoader(kk.t_2.d());
        }
        return instance;
    }

    public static ImageLoader getInstance() {
        return get();
    }

    /** No address (null or empty) loads nothing: the view shows the request's placeholder. */
    public ImageRequest load(String url) {
        return new ImageRequest(picasso.picasso.load(TextUtils.isEmpty(url) ? null : url));
    }

    public ImageRequest loadUrl(String url) {
        return load(url);
    }

    public ImageRequest loadUri(Uri uri) {
        return new ImageRequest(picasso.picasso.load(uri));
    }

    public ImageRequest loadResource(int resId) {
        return new ImageRequest(picasso.picasso.load(resId));
    }
}
