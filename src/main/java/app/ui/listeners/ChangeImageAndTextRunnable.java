/*
 * Changes the activity's image through AnimationUtils.changeImage when run, and also changes its
 * text only if showText is set. All four values are fixed at construction.
 */
package app.ui.listeners;

import com.soltator.marketsection.activities.IxdaTixPreviewBaseActivity;
import com.soltator.views.AnimationUtils;

public final class ChangeImageAndTextRunnable implements Runnable {

    public final IxdaTixPreviewBaseActivity activity;
    public final int imageResId;
    public final boolean showText;
    public final String text;

    @Override
    public final void run() {
        IxdaTixPreviewBaseActivity activity = this.activity;
        int imageResId = this.imageResId;
        boolean showText = this.showText;
        String text = this.text;
        // The image always changes, whatever showText holds.
        AnimationUtils.changeImage(activity.binding.imageView, imageResId);
        // With showText false, the text view keeps its current text and the text field is never
        // read.
        if (showText) {
            AnimationUtils.changeText(activity.binding.textView, text);
        }
    }

    public ChangeImageAndTextRunnable(IxdaTixPreviewBaseActivity ixdaTixPreviewBaseActivity, int i, boolean z, String str) {
        this.activity = ixdaTixPreviewBaseActivity;
        this.imageResId = i;
        this.showText = z;
        this.text = str;
    }
}
