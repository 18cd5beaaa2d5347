/*
 * Groups a FragmentActivity, a user vintage and a View in final fields. The constructor accepts
 * nine arguments but stores only these three; the two ids, the second View, both booleans and the
 * Integer are not kept.
 */
package app.events;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.UserVintage;

public class VintageActivityView {
    public final UserVintage vintage;
    public final View view;
    public final FragmentActivity activity;

    public VintageActivityView(
            FragmentActivity activity,
            UserVintage vintage,
            long id,
            Long anotherId,
            View view,
            View viewB,
            boolean flag,
            Integer count,
            boolean anotherFlag) {
        this.activity = activity;
        this.vintage = vintage;
        this.view = view;
    }
}
