/*
 * Binds the user preference screen. Three views come from the caller, and the others are looked up
 * by id under rootView when the binding is built.
 */
package databinding;

import android.view.View;

/**
 * View binding of activity_user_preference.
 */
public class ActivityUserPreferenceBinding {
    public final View rootView;
    public final View pager;
    public final View addButton;
    public final View viewPager;
    public final View stardustView;
    public final View toolbarBackground;
    public final View titleText;
    public final View firstRadio;
    public final View secondRadio;
    public final View thirdRadio;
    public final View fourthRadio;

    public ActivityUserPreferenceBinding(View rootView, View pager, View addButton) {
        this.rootView = rootView;
        this.pager = pager;
        this.addButton = addButton;
        // viewPager is the same view as pager, kept under both names.
        this.viewPager = pager;
        // findViewById returns null for an id missing from the inflated layout, so these fields
        // can be null, and they are fixed at construction.
        this.stardustView = rootView.findViewById(soltator.web.app.R.id.stardust_view);
        this.toolbarBackground = rootView.findViewById(soltator.web.app.R.id.toolbar_background);
        this.titleText = rootView.findViewById(soltator.web.app.R.id.title_text);
        this.firstRadio = rootView.findViewById(soltator.web.app.R.id.firstRadio);
        this.secondRadio = rootView.findViewById(soltator.web.app.R.id.secondRadio);
        this.thirdRadio = rootView.findViewById(soltator.web.app.R.id.thirdRadio);
        this.fourthRadio = rootView.findViewById(soltator.web.app.R.id.fourthRadio);
    }
}
