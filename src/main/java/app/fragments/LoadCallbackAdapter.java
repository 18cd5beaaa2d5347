/*
 * Adapts Picasso's success and error callbacks to the fragment's single load callback, so the
 * caller learns that the load ended but not whether it succeeded.
 */
package app.fragments;

public class LoadCallbackAdapter implements com.squareup.picasso.Callback {

    public final BaseScanFragment.LoadCallback callback;

    public LoadCallbackAdapter(BaseScanFragment scanFragment, BaseScanFragment.LoadCallback finishedLoading) {
        this.callback = finishedLoading;
    }

    @Override // com.squareup.picasso.Callback
    public void onError(Exception e) {
        this.callback.onLoadFinished();
    }

    @Override // com.squareup.picasso.Callback
    public void onSuccess() {
        this.callback.onLoadFinished();
    }

}
