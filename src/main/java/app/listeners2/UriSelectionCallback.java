/*
 * Picasso load callback for the unmatched preview's photo: a successful load needs no action, and
 * a failed load logs a warning that names the uri, with the exception.
 */
package app.listeners2;

import android.net.Uri;
import android.util.Log;

import com.soltator.activities.UnmatchedPreviewActivity;
import com.squareup.picasso.Callback;

/**
 * The unmatched scan's photo, loaded from its uri into the preview (TaskRunnable case 4).
 */
public class UriSelectionCallback implements Callback {
    public final UnmatchedPreviewActivity activity;
    public final Uri uri;

    public UriSelectionCallback(UnmatchedPreviewActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        // The uri is kept only so this warning can say which image failed to load.
        Log.w("UnmatchedPreviewActivity", "Could not load " + uri, e);
    }
}
