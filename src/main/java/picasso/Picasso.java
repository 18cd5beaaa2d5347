package picasso;

import android.net.Uri;

import com.squareup.picasso.RequestCreator;

/**
 * Picasso under the name some callers use: get() is the app's Picasso, load starts a request.
 */
public class Picasso {
    public final com.squareup.picasso.Picasso picasso;

    public Picasso(com.squareup.picasso.Picasso picasso) {
        this.picasso = picasso;
    }

    public static Picasso get() {
        return new Picasso(kk.t_2.d().picasso);
    }

    public RequestCreator load(Uri uri) {
        return picasso.load(uri);
    }

    public RequestCreator load(String path) {
        return picasso.load(path);
    }
}
