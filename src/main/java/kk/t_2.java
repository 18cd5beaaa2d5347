package kk;

import android.net.Uri;

import com.soltator.CoreApplication;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * Picasso under its shrunk name: d() is the app's instance, f/g/h start a request for a uri, a
 * file or a path.
 */
public class t_2 {
    private static t_2 instance;

    public final Picasso picasso;

    public t_2(Picasso picasso) {
        this.picasso = picasso;
    }

    public static synchronized t_2 d() {
        if (instance == null) {
            instance = new t_2(new Picasso.Builder(CoreApplication.appContext).build());
        }
        return instance;
    }

    public RequestCreator f(Uri uri) {
        return picasso.load(uri);
    }

    public RequestCreator g(File file) {
        return picasso.load(file);
    }

    public RequestCreator h(String path) {
        return picasso.load(path);
    }
}
