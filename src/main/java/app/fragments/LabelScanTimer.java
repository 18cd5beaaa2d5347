/*
 * A countdown that does nothing while ticking and, when it finishes, shows the given view flipper
 * child and then tells the scan fragment whether the label scan upload has completed or is still
 * pending.
 */
package app.fragments;

import android.os.CountDownTimer;

import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;

public class LabelScanTimer extends CountDownTimer {

    // ----------------------------------------------------------------------
    // MEMBERS
    // ----------------------------------------------------------------------
    public final BaseScanFragment fragment;
    /**
     * The view flipper child index shown when the timer finishes.
     */
    public final int step;

    // ----------------------------------------------------------------------
    // CONTRUCTION
    // ----------------------------------------------------------------------
    public LabelScanTimer(final BaseScanFragment fragment, long millisInFuture, long countDownInterval,
                          int step) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.step = step;
    }

    // ----------------------------------------------------------------------
    // CountDownTimer
    // ----------------------------------------------------------------------
    @Override
    public void onTick(long millisUntilFinished) {
        // Do nothing
    }

    @Override
    public void onFinish() {
        fragment.viewFlipper.setDisplayedChild(step);
        // With no user vintage, or no label scan, the scan counts as pending.
        LabelScan labelScan = fragment.userVintage != null ? fragment.userVintage.getLabelScan() : null;
        if (labelScan != null && UploadStatus.Completed == labelScan.getUpload_status()) {
            fragment.onLabelScanUploaded(true);
        } else {
            fragment.onLabelScanPending(true);
        }
    }
}
