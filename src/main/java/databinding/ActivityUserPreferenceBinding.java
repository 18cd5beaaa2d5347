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

    public ActivityUserPreferenceBinding(View rootView, View pager, View addButton) {
        this.rootView = rootView;
        this.pager = pager;
        this.addButton = addButton;
        this.viewPager = pager;
        this.stardustView = rootView.findViewById(soltator.web.app.R.id.stardust_view);
    }
}
