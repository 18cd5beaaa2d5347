/*
 * The arguments carry the local user vintage id, which onViewCreated loads. The host activity must
 * implement LoadCallback, which supplies the image file and shows the scanner. Once the image has
 * loaded, a LabelScanTimer starts, unless the fragment is detached or the scan has already ended.
 * scanFinished is shared by stopScan and both result paths, so a result that arrives before the
 * load ends keeps the timer from starting.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.fragments.ScanningFragment;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import app.events.ScanIntent;
import app.events.VintageActivityView;
import app.events.VintageHolder;
import database.DaoProvider;
import soltator.web.app.R;

/**
 * The scanning screen over the camera: the photo, then its steps (uploading, matching). Once the
 * scan's upload is known, a matched scan goes to its wine page (VintageActivityView) and any other to
 * the screen of the label (ScanIntent); the host screen decides which.
 */
public abstract class BaseScanFragment extends Fragment {

    /** The screen hosting the scan; a loader reports the end of loading with onLoadFinished. */
    public interface LoadCallback {
        default void onLoadFinished() {
        }

        default void showCameraFragment() {
        }

        default void showScanner() {
        }

        default File getImageFile() {
            return null;
        }
    }

    /** Time the matching step stays up before the result is shown. */
    public static final long STEP_MILLIS = 1500L;

    public ViewAnimator viewFlipper;
    public ImageView imageView;
    public UserVintage userVintage;
    public LabelScanTimer timer;
    public boolean scanFinished;

    public static ScanningFragment newInstance(UserVintage vintage, boolean overwrite, boolean retake, boolean keepOpen) {
        ScanningFragment fragment = new ScanningFragment();
        Bundle args = new Bundle();
        // Only the local id is stored, so onViewCreated reloads the vintage from the database.
        args.putLong("LOCAL_USER_VINTAGE_ID", vintage.getLocal_id());
        args.putBoolean("overwrite", overwrite);
        args.putBoolean("retake", retake);
        args.putBoolean("keep_open", keepOpen);
        fragment.setArguments(args);
        return fragment;
    }

    /** The scanning screen's button leaves the scan, as back does. */
    public static void onButtonClicked(BaseScanFragment fragment) {
        // A detached fragment has no activity, so the click then does nothing.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_label_scanning, container, false);
        viewFlipper = view.findViewById(R.id.scan_steps);
        imageView = view.findViewById(R.id.label_image);
        view.findViewById(R.id.cancel_scan).setOnClickListener(new ButtonClickListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on the arguments set by newInstance; without them getArguments is null and this
        // throws.
        userVintage = DaoProvider.getUserVintageDao().load(getArguments().getLong("LOCAL_USER_VINTAGE_ID"));
        // Throws ClassCastException if the host does not implement LoadCallback.
        final LoadCallback host = (LoadCallback) getActivity();
        view.post(new ImageLoadRunnable(this, host.getImageFile(), new LoadCallback() {
            @Override
            public void onLoadFinished() {
                // The load can end after the fragment was removed, or after stopScan or a result
                // ended the scan. Showing the scanner or timing steps then would act on a gone or
                // finished screen.
                if (!isAdded() || scanFinished) {
                    return;
                }
                host.showScanner();
                // Kept in a field so that stopScan can cancel it.
                timer = new LabelScanTimer(BaseScanFragment.this, STEP_MILLIS, STEP_MILLIS, 1);
                timer.start();
            }
        }));
    }

    public void stopScan() {
        // Null while the image load is pending or was skipped.
        if (timer != null) {
            timer.cancel();
        }
        // Also covers a load still pending: its onLoadFinished sees the flag and starts no timer.
        scanFinished = true;
    }

    public void onLabelScanUploaded(boolean showResult) {
        scanFinished = true;
        LabelScan scan = userVintage.getLabelScan();
        // Reloaded so the match status comes from the stored row rather than the copy loaded with
        // the vintage.
        scan.refresh();
        // Matched posts the vintage and opens its wine page. Every other status takes the pending
        // path to the label screen.
        if (scan.getMatch_status() == MatchStatus.Matched) {
            EventBus.getDefault().post(new VintageHolder(userVintage));
            EventBus.getDefault().post(new VintageActivityView(getActivity(), userVintage, scan.getLocal_id(), scan.getVintage_id(), imageView, null, showResult, null, false));
        } else {
            onLabelScanPending(showResult);
        }
    }

    public void onLabelScanPending(boolean showResult) {
        scanFinished = true;
        LabelScan scan = userVintage.getLabelScan();
        Intent intent = new Intent();
        // The casts make these long extras, so a reader using getLongExtra finds them.
        intent.putExtra("local_label_id", (long) scan.getLocal_id());
        intent.putExtra("LOCAL_USER_VINTAGE_ID", (long) userVintage.getLocal_id());
        EventBus.getDefault().post(new ScanIntent(intent, null, scan));
    }
}
