package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.soltator.views.helpers.BitmapFromFile;

import java.io.File;

import app.listeners2.ScanningListListener;
import soltator.web.app.R;

/**
 * The photo of a wine list ("high_res_image") before it is scanned: Scan reads and matches it
 * (MenuScanActivity), Retake goes back to the camera (RESULT_OK keeps it open); back closes both.
 */
public class ScanningWineListImageActivity extends BaseActivity implements ScanningListListener {

    public File image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        image = (File) getIntent().getSerializableExtra("high_res_image");
        if (image == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_wine_list_image);
        ((ImageView) findViewById(R.id.label_image)).setImageBitmap(BitmapFromFile.getBitmapFromFileScaled(image, 480, 640));
        findViewById(R.id.scan_wine_list).setOnClickListener(v -> onWineListScanned(this));
        findViewById(R.id.retake).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public void onWineListScanned(ScanningWineListImageActivity activity) {
        startActivity(new Intent(this, MenuScanActivity.class).putExtra("high_res_image", image));
        setResult(RESULT_OK);
        finish();
    }
}
