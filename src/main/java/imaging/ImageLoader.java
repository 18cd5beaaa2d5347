package imaging;

import android.net.Uri;

import kk.t_2;
import kk.x_2;

/**
 * Starts image loads through the app's Picasso.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader get() {
        return INSTANCE;
    }

    public ImageRequest loadUri(Uri uri) {
        return new ImageRequest(t_2.d().f(uri));
    }

    public ImageRequest loadResource(int resId) {
        return new ImageRequest(new x_2(t_2.d().picasso.load(resId)));
    }
}
