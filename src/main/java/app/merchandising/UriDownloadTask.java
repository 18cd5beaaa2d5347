/*
 * Runnable that asks the adapter's international_brand_section to load explore content for a uri,
 * title and description, with a FragmentCallback that posts the results back onto the adapter's
 * recycler view. An IOException from loadExplore produces neither a result nor an onError call.
 */
package app.merchandising;

import android.net.Uri;

import java.io.IOException;

public final class UriDownloadTask implements Runnable {
    public final MerchandizingAdapter adapter;

    public final Uri uri;

    public final String title;

    public final String description;

    public UriDownloadTask(MerchandizingAdapter merchandizingAdapter, Uri uri, String title, String description) {
        this.adapter = merchandizingAdapter;
        this.uri = uri;
        this.title = title;
        this.description = description;
    }

    @Override
    public final void run() {
        MerchandizingAdapter merchandizingAdapter = this.adapter;
        Uri uri = this.uri;
        String title = this.title;
        String description = this.description;
        try {
            merchandizingAdapter.international_brand_section.loadExplore(uri, title, description, new FragmentCallback(merchandizingAdapter));
        } catch (IOException e) {
            // failures are ignored
        }
    }
}
