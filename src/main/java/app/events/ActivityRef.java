/*
 * Wraps a FragmentActivity reference in a public, reassignable field set by the constructor.
 */
package app.events;

import androidx.fragment.app.FragmentActivity;

public class ActivityRef {
    public FragmentActivity activity;

    public ActivityRef(FragmentActivity ref) {
        activity = ref;
    }
}
