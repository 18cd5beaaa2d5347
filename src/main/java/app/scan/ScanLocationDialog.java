package app.scan;

import androidx.fragment.app.DialogFragment;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

/**
 * Asks where a scanned wine was had. Its button opens the scanned-at screen for the user vintage,
 * label scan and vintage set here (each may be null), for result 14634, and closes the dialog.
 */
public class ScanLocationDialog extends DialogFragment {
    public UserVintage userVintage;
    public LabelScan labelScan;
    public Vintage vintage;
}
