/*
 * Wraps a FragmentActivity in a public field; of the constructor arguments, only the activity is
 * stored.
 */
package app.events;

import androidx.fragment.app.FragmentActivity;

public class ActivityHolderB {
    public FragmentActivity activity;

    public ActivityHolderB(FragmentActivity activity, int index) {
        this.activity = activity;
    }
}
