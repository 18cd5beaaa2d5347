package app.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import app.ui.listeners.DispatchingClickListener;
import soltator.web.app.R;

/**
 * Asks where a scanned wine was had. Its button opens the scanned-at screen for the user vintage,
 * label scan and vintage set here (each may be null), for result 14634, and closes the dialog.
 */
public class ScanLocationDialog extends DialogFragment {
    public UserVintage userVintage;
    public LabelScan labelScan;
    public Vintage vintage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_scan_location, container, false);
        view.findViewById(R.id.pick_place).setOnClickListener(new DispatchingClickListener(this, 13));
        return view;
    }
}
