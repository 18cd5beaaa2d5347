package app.fragments;

/**
 * Treats success and failure alike; either one only signals that loading finished.
 */
public class LoadCallbackAdapter implements kk.e_2 {

    public final BaseScanFragment.LoadCallback callback;

    public LoadCallbackAdapter(BaseScanFragment scanFragment, BaseScanFragment.LoadCallback finishedLoading) {
        this.callback = finishedLoading;
    }

    @Override // kk.e_2
    public void onError(Exception e) {
        this.callback.onLoadFinished();
    }

    @Override // kk.e_2
    public void onSuccess() {
        this.callback.onLoadFinished();
    }

}
