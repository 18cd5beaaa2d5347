/*
 * Presents a bottom sheet with a transparent background that holds an informational layout. Its
 * read-more control opens a support notice through SupportLinks. The style is set in onCreate,
 * before the dialog exists, and the content view is attached later in setupDialog.
 */
package com.soltator.marketsection.dialogfragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.OnSafeClickListener;
import com.soltator.marketsection.R;

import app.navigation.SupportLinks;

public class TemperatureControlInfoFragment extends BottomSheetDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is created, or the style and theme are not
        // applied to it.
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialogTransparentBackground);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View dialogView = View.inflate(getContext(), R.layout.temperature_control_info, null);
        dialog.setContentView(dialogView);

        // Taps reach onSafeClick through OnSafeClickListener, which is built with 2000L.
        dialogView.findViewById(R.id.read_more).setOnClickListener(new OnSafeClickListener(2000L) {
            @Override
            public void onSafeClick(View v) {
                SupportLinks.showNotice(getActivity(), 5);
            }
        });
    }
}
