/*
 * Deferred visibility change for one view. Kind 0 turns an INVISIBLE view VISIBLE and leaves GONE
 * or visible views alone. Any other kind hides the view through AnimationUtils.
 */
package app.listeners2;

import android.view.View;

import com.soltator.views.AnimationUtils;

public final class ViewVisibilityRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewVisibilityRunnable(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                View view = this.view;
                if (view.getVisibility() == View.INVISIBLE) {
                    view.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                View view2 = this.view;
                AnimationUtils.hideView(view2);
                return;
        }
    }
}
