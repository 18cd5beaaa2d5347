/*
 * Receives explore results for MerchandizingAdapter and hands them to a DispatchRunnable with code
 * 19, posted on the adapter's recycler view so it runs on the UI thread.
 */
package app.merchandising;

import android.view.ViewGroup;

import callbacks.ResultCallback;
import app.dispatch.DispatchRunnable;

public class FragmentCallback implements MultiResultCallback {

    public final MerchandizingAdapter owner;

    public FragmentCallback(MerchandizingAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onResult(final Object... params) {
        final ViewGroup view = owner.recyclerView;
        // With no recycler view attached, the results are dropped.
        if (view != null) {
            view.post(new DispatchRunnable(this, params, 19));
        }
    }

    @Override
    public void onError() {

    }
}
