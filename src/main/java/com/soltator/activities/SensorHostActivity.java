package com.soltator.activities;

import android.content.Intent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

/**
 * Base of the vintage page (VintageDetailsBaseActivity) and the photo helpers other screens share.
 */
public abstract class SensorHostActivity extends BaseFragmentActivity {

    /** The device's sensors and the listener DispatchTask's case 5 registers for one of them. */
    public SensorManager sensorManager;
    public SensorEventListener sensorListener;

    /** Which of the user's entries a list of them (MyLogRelatedWines) shows. */
    public enum VintageDetailType {
        /** The user's entries of the vintage. */
        TYPE_LOG_OTHER_USER_VINTAGES,
        /** The user's entries of the vintage's wine, any year. */
        TYPE_LOG_WISHLIST_OTHER
    }

    /**
     * The photo of a wine: the user's own label photo when there is a scan with one, else the
     * vintage's label image. Null when there is neither.
     */
    public static Uri getWinePhotoUri(UserVintage userVintage, Vintage vintage, LabelScan labelScan) {
        if (labelScan == null && userVintage != null) {
            labelScan = userVintage.getLabelScan();
        }
        if (labelScan != null && !TextUtils.isEmpty(labelScan.getImage_id())) {
            return Uri.parse(labelScan.getImage_id());
        }
        if (vintage == null && userVintage != null) {
            vintage = userVintage.getLocal_vintage();
        }
        if (vintage != null && !TextUtils.isEmpty(vintage.getImage_id())) {
            return Uri.parse(vintage.getImage_id());
        }
        return null;
    }

    /** Starts a screen of this app with the given extras, for a result under requestCode. */
    public void launchActivityForResult(Class<?> screen, Bundle extras, int requestCode) {
        startActivityForResult(new Intent(this, screen).putExtras(extras), requestCode);
    }

    /** The wine (any year) the page shows; null until a page knows it. */
    public Long getWineId() {
        return null;
    }

    /** As launchActivityForResult. */
    public void startActivityWithResult(Class<?> screen, Bundle extras, int requestCode) {
        launchActivityForResult(screen, extras, requestCode);
    }

    /**
     * The review screen for this screen's wine (its VINTAGE_ID, LOCAL_USER_VINTAGE_ID and
     * local_label_id extras), starting from the given rating when there is one; forcedNewRating asks
     * for a new review even when one exists.
     */
    public void openReviews(Float rating, boolean forcedNewRating, boolean fromCamera, boolean fromNotification) {
        Bundle extras = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        if (rating != null) {
            extras.putFloat("rating", rating);
        }
        extras.putBoolean("forced_new_rating", forcedNewRating);
        launchActivityForResult(DecimalReviewActivity.class, extras, 3);
    }
}
