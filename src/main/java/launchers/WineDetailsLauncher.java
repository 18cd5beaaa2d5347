package launchers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * Opens the wine page.
 */
public final class WineDetailsLauncher {

    /** The wine page of a scanned label: its vintage, the user's vintage and the scan. */
    public static void launch(Activity activity, LabelScan scan, UserVintage userVintage, View view, Bundle options) {
        Intent intent = new Intent().setClassName(activity, "com.soltator.activities.VintageDetailsActivity");
        if (userVintage != null) {
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
            intent.putExtra("VINTAGE_ID", userVintage.getVintage_id());
        }
        if (scan != null) {
            intent.putExtra("local_label_id", scan.getLocal_id());
        }
        activity.startActivity(intent, options);
    }

    /** The wine page of a user's wine, opened from a review with that rating in a list (source). */
    public static void launch(Activity activity, UserVintage userVintage, String source, Float rating) {
        Intent intent = new Intent().setClassName(activity, "com.soltator.activities.VintageDetailsActivity");
        if (userVintage != null) {
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
            intent.putExtra("VINTAGE_ID", userVintage.getVintage_id());
        }
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }

    /** The camera, scanning a label or a wine list. */
    public static void launch(Activity activity, camera.Resource resource) {
        Intent intent = new Intent().setClassName(activity, "com.soltator.activities.CaptureCameraActivity");
        intent.putExtra("scan_mode", resource == camera.Resource.WINE_LIST ? "WINE_LIST" : "SINGLE");
        activity.startActivity(intent);
    }

    /** The camera, scanning a label. */
    public static void launch(Activity activity) {
        launch(activity, camera.Resource.LABEL);
    }

    /** A user's profile. */
    public static void launch(Activity activity, Long userId) {
        openUser(activity, userId);
    }

    /** A user's profile. */
    public static void openUser(Activity activity, Long userId) {
        Intent intent = new Intent().setClassName(activity, "com.soltator.profile.UserProfileActivity");
        intent.putExtra("arg_user_id", userId);
        activity.startActivity(intent);
    }

    /** A user's profile. */
    public static void open(Activity activity, Long userId) {
        openUser(activity, userId);
    }

    /** Offers the app to friends through any app that sends text. */
    public static void shareApp(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(soltator.web.app.R.string.tell_a_friend_message));
        activity.startActivity(Intent.createChooser(intent, activity.getString(soltator.web.app.R.string.tell_a_friend)));
    }
}
