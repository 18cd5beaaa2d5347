package nv;

/**
 * OkHttp's HttpUrl under its shrunk name, as nv.c0's url: the app's other URLs are okhttp3's.
 */
public class w_2 {

    public final okhttp3.HttpUrl url;

    public w_2(okhttp3.HttpUrl url) {
        this.url = url;
    }
}
