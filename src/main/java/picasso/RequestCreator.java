package picasso;

import android.graphics.Bitmap;

import com.squareup.picasso.NetworkPolicy;

import java.io.IOException;

/**
 * Picasso's RequestCreator under the name some callers use, on the shrunk-name wrapper.
 */
public class RequestCreator extends kk.x_2 {

    public RequestCreator(com.squareup.picasso.RequestCreator creator) {
        super(creator);
    }

    /** networkPolicy, as flags: 1 skips the disk cache on read, 2 on write, 4 reads only the cache. */
    public RequestCreator l(int policy, int... more) {
        int flags = policy;
        for (int m : more) {
            flags |= m;
        }
        NetworkPolicy[] policies = {NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE, NetworkPolicy.OFFLINE};
        for (int i = 0; i < policies.length; i++) {
            if ((flags & (1 << i)) != 0) {
                creator.networkPolicy(policies[i]);
            }
        }
        return this;
    }

    /** Loads at once, on the calling thread (not the main one). */
    public Bitmap get() throws IOException {
        return creator.get();
    }

    public void into(android.widget.ImageView imageView, com.squareup.picasso.Callback callback) {
        j(imageView, callback);
    }
}
