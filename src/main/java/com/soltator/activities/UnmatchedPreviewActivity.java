/*
 * Loads the label scan named by the intent's "local_label_id" from the database and closes at once
 * when none is stored under that id; a missing extra reads as 0. Otherwise it shows the scan's
 * photo when the scan has an image id, a message picked by its match status, and a retake button.
 */
package com.soltator.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import app.dispatch3.TaskRunnable;
import database.DaoProvider;
import soltator.web.app.R;

/**
 * A label scan that found no wine ("local_label_id"): its photo, why, and a retake of the photo.
 */
public class UnmatchedPreviewActivity extends BaseActivity {

    public ImageView imageView;
    public LabelScan labelScan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        labelScan = DaoProvider.getLabelScanDao().load(getIntent().getLongExtra("local_label_id", 0));
        if (labelScan == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_unmatched_preview);
        imageView = findViewById(R.id.label_image);
        if (labelScan.getImage_id() != null) {
            // Picasso loads the photo once the view is laid out.
            imageView.post(new TaskRunnable(this, Uri.parse(labelScan.getImage_id()), 4));
        }
        // Dark and blurry photos each get their own message; any other status, null included,
        // falls through to the unidentifiable-wine text.
        MatchStatus status = labelScan.getMatch_status();
        ((TextView) findViewById(R.id.scan_status)).setText(status == MatchStatus.UnusableDark ? R.string.photo_too_dark
                : status == MatchStatus.UnusableBlurry ? R.string.photo_too_blurry : R.string.unidentifiable_wine);
        findViewById(R.id.retake).setOnClickListener(v -> {
            // The scan's local id goes to the retake screen so it works on this same scan, and
            // this preview finishes rather than staying under it.
            startActivity(new Intent(this, CaptureCameraActivityForRetake.class).putExtra("local_label_id", (long) labelScan.getLocal_id()));
            finish();
        });
    }
}
