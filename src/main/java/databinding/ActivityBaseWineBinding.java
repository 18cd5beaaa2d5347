/*
 * Holds the views of one inflated wine screen as final fields, set by the constructor in the order
 * given. The decimal rating container has type d_2; every other field is a plain View.
 */
package databinding;

import android.view.View;

import androidx.viewpager2.widget.d_2;

/**
 * View binding of activity_base_wine.
 */
public class ActivityBaseWineBinding {
    public final View rootView;
    public final View appBar;
    public final View contentLoadingProgressBar;
    public final View coordinatorLayout;
    public final d_2 decimalRatingContainer;
    public final View marginLeft;
    public final View marginRight;
    public final View recyclerView;
    public final View toolbar;
    public final View wineImage;

    /**
     * Arguments follow the field order, and the View parameters share one type, so swapping two of
     * them compiles but binds the wrong view.
     */
    public ActivityBaseWineBinding(View rootView, View appBar, View contentLoadingProgressBar, View coordinatorLayout, d_2 decimalRatingContainer,
                                   View marginLeft, View marginRight, View recyclerView, View toolbar, View wineImage) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentLoadingProgressBar = contentLoadingProgressBar;
        this.coordinatorLayout = coordinatorLayout;
        this.decimalRatingContainer = decimalRatingContainer;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.wineImage = wineImage;
    }
}
