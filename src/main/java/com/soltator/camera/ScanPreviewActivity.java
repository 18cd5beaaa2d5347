/*
 * Loads a local user vintage by the id extra and shows its label scan. The photo appears when the
 * scan's image id is a local file URI, and a one-line status comes from status(). The Open button
 * starts the wine's screen through ScanScreenBuilder and closes this one.
 */
package com.soltator.camera;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.views.helpers.BitmapFromFile;

import java.io.File;

import app.navigation.ScanScreenBuilder;
import database.DaoProvider;
import soltator.web.app.R;

/**
 * The photo of a local wine ("local_wine_id") with what its scan found: the wine matched, or why
 * none was. "Open" shows the wine's screen.
 */
public class ScanPreviewActivity extends BaseActivity {

    public UserVintage userVintage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userVintage = DaoProvider.getUserVintageDao().load(getIntent().getLongExtra("local_wine_id", 0));
        // A missing extra loads id 0, and with no vintage or no scan the activity finishes before
        // any layout is set.
        if (userVintage == null || userVintage.getLabelScan() == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_scan_preview);
        LabelScan scan = userVintage.getLabelScan();
        if (scan.getImage_id() != null && scan.getImage_id().startsWith("file://")) {
            ((ImageView) findViewById(R.id.label_image)).setImageBitmap(
                    BitmapFromFile.getBitmapFromFileScaled(new File(Uri.parse(scan.getImage_id()).getPath()), 480, 640));
        }
        ((TextView) findViewById(R.id.scan_status)).setText(status(scan));
        findViewById(R.id.open_wine).setOnClickListener(v -> {
            ScanScreenBuilder builder = new ScanScreenBuilder(this);
            builder.setUserVintage(userVintage);
            builder.start();
            finish();
        });
    }

    /**
     * The checks run in order, so a failed upload wins over any match status. Matched gives the
     * wine's name only while a local vintage is attached; otherwise it falls through to
     * unidentifiable, like any status not listed.
     */
    public String status(LabelScan scan) {
        if (scan.getUpload_status() == UploadStatus.Failed) {
            return getString(R.string.upload_failed);
        }
        if (scan.getMatch_status() == MatchStatus.Matched && userVintage.getLocal_vintage() != null) {
            return userVintage.getLocal_vintage().getName();
        }
        if (scan.getMatch_status() == MatchStatus.UnusableDark) {
            return getString(R.string.photo_too_dark);
        }
        if (scan.getMatch_status() == MatchStatus.UnusableBlurry) {
            return getString(R.string.photo_too_blurry);
        }
        return getString(R.string.unidentifiable_wine);
    }
}
