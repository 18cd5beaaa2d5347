package app.snapshot;

import android.graphics.Bitmap;

/**
 * A picture of a screen's views.
 */
public class Snapshot {
    public final Bitmap bitmap;

    public Snapshot(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
