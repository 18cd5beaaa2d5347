package navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.soltator.activities.DecimalReviewActivity;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.winedetails.NonVintageLabelActivity;

/**
 * Opens the rating screen and the page of a scanned label.
 */
public class WineNavigator {

    /**
     * Opens the decimal review screen for the user vintage (else the vintage) and the scan, with
     * the chosen rating; its result comes back as request 3001.
     */
    public static void openRating(Activity activity, UserVintage userVintage, Vintage vintage, Float rating, Long localLabelId, Long labelId, boolean forceNewRating) {
        Intent intent = new Intent(activity, DecimalReviewActivity.class);
        if (userVintage != null) {
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        } else if (vintage != null) {
            intent.putExtra("VINTAGE_ID", vintage.getId());
        }
        if (localLabelId != null) {
            intent.putExtra("local_label_id", localLabelId);
        }
        if (labelId != null) {
            intent.putExtra("label_id", labelId);
        }
        intent.putExtra("rating", rating);
        intent.putExtra("forced_new_rating", forceNewRating);
        activity.startActivityForResult(intent, 3001);
    }

    /** Opens the page of a label scan not matched to a vintage. */
    public static void openLabelScan(Activity activity, LabelScan labelScan, UserVintage userVintage, WineImage wineImage, Bundle options) {
        Intent intent = new Intent(activity, NonVintageLabelActivity.class);
        intent.putExtra("local_label_id", labelScan.getLocal_id());
        if (userVintage != null) {
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        }
        if (wineImage != null) {
            intent.putExtra("wineImage", wineImage);
        }
        ContextCompat.startActivity(activity, intent, options);
    }
}
