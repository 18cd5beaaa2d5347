/*
 * On each global layout pass, measures the space left in the fragment's scroll container below the
 * nested content and the edit text's top margin. When that gap is over 100 pixels, it stores the
 * gap twice for the edit text's id in an object built from the content's constraint layout, then
 * passes that layout to it again. Every view is read from the fragment's binding at call time, so
 * the binding must be set whenever a layout pass fires.
 */
package app.fragments;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.soltator.fragments.DecimalReviewFragment;

import app.bindings.ContentBinding;
import app.layouts.ScrollBinding;

public final class DecimalReviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DecimalReviewFragment fragment;

    public DecimalReviewLayoutListener(DecimalReviewFragment decimalReviewFragment) {
        this.fragment = decimalReviewFragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        DecimalReviewFragment fragment = this.fragment;
        // Both heights are the pixel sizes from the most recent layout, so they read zero before
        // the first measure.
        int scrollHeight = ((NestedScrollView) ((ContentBinding) fragment.binding.content).root).getHeight();
        int nestedHeight = ((NestedScrollView) ((ScrollBinding) fragment.binding.nestedContent).root).getHeight();
        ViewGroup.LayoutParams layoutParams = ((EditText) ((ContentBinding) fragment.binding.content).editText).getLayoutParams();
        // Layout params without margin support count as a zero top margin.
        int topMargin = layoutParams instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) layoutParams).topMargin : 0;
        androidx.constraintlayout.widget.a_2 constraintSet = new androidx.constraintlayout.widget.a_2();
        constraintSet.e((ConstraintLayout) ((ContentBinding) fragment.binding.content).constraintLayout);
        // Example: scroll height 1200, nested height 700 and margin 16 give 484, which passes the
        // check; a result of 100 or less leaves the layout untouched.
        int availableHeight = scrollHeight - nestedHeight - topMargin;
        // Stretch the edit text over the space left below the nested content
        if (availableHeight > 100) {
            constraintSet.i(((EditText) ((ContentBinding) fragment.binding.content).editText).getId()).e.d = availableHeight;
            constraintSet.i(((EditText) ((ContentBinding) fragment.binding.content).editText).getId()).e.b0 = availableHeight;
            constraintSet.b((ConstraintLayout) ((ContentBinding) fragment.binding.content).constraintLayout);
        }
    }
}
