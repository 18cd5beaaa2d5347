package com.soltator.activities;

import android.os.Bundle;

import java.io.File;

import app.events.MenuScanHolder;
import app.listeners2.MenuScanCallback;
import app.navigation.MenuScanLoader;
import soltator.web.app.R;

/**
 * Scans the wine-list photo given as "high_res_image": its lines are read, then matched.
 */
public class MenuScanActivity extends BaseMenuScanActivity {

    public MenuScanLoader loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = new MenuScanLoader((File) getIntent().getSerializableExtra("high_res_image"));
        loader.load(new MenuScanCallback(this), () -> {
            // No lines to match: the picture holds no text.
            if (loader.reader.lines.isEmpty()) {
                statusView.setText(R.string.wine_list_no_text);
            }
        });
    }

    public void onEventMainThread(MenuScanHolder holder) {
        matchLines(loader.reader);
    }
}
