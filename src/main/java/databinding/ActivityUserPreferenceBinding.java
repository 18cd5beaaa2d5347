package databinding;

import android.view.View;

/**
 * View binding of activity_user_preference.
 */
public class ActivityUserPreferenceBinding {
    public final View rootView;
    public final View pager;

    public ActivityUserPreferenceBinding(View rootView, View pager) {
        this.rootView = rootView;
        this.pager = pager;
    }
}
