package kk;

import android.net.Uri;

import com.soltator.CoreApplication;
import com.squareup.picasso.Picasso;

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

    public x_2 f(Uri uri) {
        return new x_2(picasso.load(uri));
    }

    public x_2 g(File file) {
        return new x_2(picasso.load(file));
    }

    public x_2 h(String path) {
        return new x_2(picasso.load(path));
    }
}
