/*
 * Forwards each click on the view to the static BaseScanFragment.onButtonClicked, passing the
 * fragment captured at construction.
 */
package app.fragments;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {
    public final BaseScanFragment fragment;

    public ButtonClickListener(BaseScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        BaseScanFragment.onButtonClicked(fragment);
    }
}
