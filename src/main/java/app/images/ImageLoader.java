package app.images;

import com.soltator.CoreApplication;
import com.squareup.picasso.Picasso;

/**
 * The app's Picasso: one instance on the application context. (Picasso.get() takes its context
 * from the manifest's PicassoProvider, which Robolectric does not start.)
 */
public class ImageLoader {
    private static Picasso instance;

    /** Maps a failed load's error to what is shown instead. */
    public interface Callback {
        Object map(Object error);
    }

    public static synchronized Picasso get() {
        if (instance == null) {
            instance = new Picasso.Builder(CoreApplication.appContext).build();
        }
        return instance;
    }
}
