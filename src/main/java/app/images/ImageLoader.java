package app.images;

import android.net.Uri;
import android.text.TextUtils;

import com.squareup.picasso.RequestCreator;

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
    public RequestCreator load(String url) {
        return picasso.picasso.load(TextUtils.isEmpty(url) ? null : url);
    }

    public RequestCreator loadUrl(String url) {
        return load(url);
    }

    public RequestCreator loadUri(Uri uri) {
        return picasso.picasso.load(uri);
    }

    public RequestCreator loadResource(int resId) {
        return picasso.picasso.load(resId);
    }
}
