package com.soltator.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import com.soltator.android.camera.CameraController;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.fragments.LableFragment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;

import app.events.ActivityHolderB;
import app.events.ActivityRef;
import app.events.CameraPreviewReadyEvent;
import app.events.CaptureAnalyticsEvent;
import app.events.ExportFile;
import app.events.ImportFile;
import app.events.QuickCompareHolder;
import app.events.ValueHolder;
import app.feed.handlers.CallbackHandler;
import app.listeners2.DelayedUiTask;
import app.navigation.MessageHelper;
import camera.CameraFragmentCallback;
import database.DaoProvider;
import scan.ScanMode;
import soltator.web.app.R;

/**
 * Camera preview and shutter of the scan screen ("scan_mode" and "KeyFlashStatus" arguments),
 * with the label guide over it in label mode. A photo is saved to a new image file; a wine list's
 * goes to the screen as ExportFile; a label's is stored and uploaded as a label scan, then handed
 * to the screen as ImportFile, or in quick-compare mode kept as a QuickCompare row.
 */
public class CameraFragment extends Fragment implements CameraFragmentCallback {

    public static final int REQUEST_CODE = 1;

    public final CameraController controller = new CameraController();
    public final AtomicReference<String> flashSettings = new AtomicReference<>("flash_off");
    public ViewAnimator flipper;
    public View shutter;
    public ScanMode scanMode = ScanMode.SINGLE;
    public boolean scanningPaused;
    public Binding binding;
    /** The scan mode applyState showed last. */
    public ScanMode currentState;
    /** How long the mode's hint stays up. */
    public static final long HINT_MILLIS = 3000L;
    public final Runnable hideHint = new DelayedUiTask(this, 0);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera_scan, container, false);
        Bundle args = getArguments();
        if (args != null && args.getSerializable("scan_mode") instanceof ScanMode) {
            scanMode = (ScanMode) args.getSerializable("scan_mode");
        }
        if (args != null && args.getBoolean("KeyFlashStatus", false)) {
            flashSettings.set("flash_on");
        }
        flipper = view.findViewById(R.id.mode_flipper);
        binding = new Binding(flipper);
        applyState(scanMode);
        shutter = view.findViewById(R.id.take_picture);
        shutter.setOnClickListener(v -> {
            if (!scanningPaused) {
                controller.setFlashMode(flashSettings.get());
                controller.takePicture(new CallbackHandler(this, REQUEST_CODE)::onBitmapCaptured, this::onError);
            }
        });
        view.findViewById(R.id.import_picture).setOnClickListener(v -> EventBus.getDefault().post(new ValueHolder(scanMode)));
        View compare = view.findViewById(R.id.compare);
        compare.setVisibility(scanMode == ScanMode.QUICK_COMPARE ? View.VISIBLE : View.GONE);
        compare.setOnClickListener(v -> EventBus.getDefault().post(new ActivityHolderB(getActivity(), 0)));
        View about = view.findViewById(R.id.about_wine_list);
        about.setVisibility(scanMode == ScanMode.WINE_LIST ? View.VISIBLE : View.GONE);
        about.setOnClickListener(v -> EventBus.getDefault().post(new ActivityRef(getActivity())));
        if (savedInstanceState == null && scanMode == ScanMode.SINGLE) {
            getChildFragmentManager().beginTransaction().add(R.id.guide_frame, new LableFragment()).commitNow();
        }
        if (savedInstanceState == null && scanMode == ScanMode.QUICK_COMPARE) {
            // A new comparison: the shots of an earlier one are not listed with its own.
            DaoProvider.getQuickCompareDao().deleteAll();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new CameraPreviewReadyEvent());
        // Back at the camera (after a scan): the mode's hint shows again once the preview is up.
        if (flipper != null) {
            flipper.post(new DelayedUiTask(this, 1));
        }
    }

    /**
     * Hands a saved photo (CallbackHandler.onBitmapCaptured) to the screen: ImportFile for a label,
     * ExportFile for a wine list; in quick-compare mode the label's scan is kept as a QuickCompare
     * row and the camera stays open for the next wine.
     */
    public void onImageSaved(File file) {
        EventBus.getDefault().post(new CaptureAnalyticsEvent());
        boolean flash = !"flash_off".equals(flashSettings.get());
        if (scanMode == ScanMode.QUICK_COMPARE) {
            LabelScan scan = DaoProvider.getLabelScanDao().queryBuilder().where(LabelScanDao.Properties.Image_id.eq("file://" + file.getAbsolutePath())).unique();
            QuickCompare compare = new QuickCompare();
            compare.setLabelScan(scan);
            compare.setUserVintage(scan.getUserVintage());
            DaoProvider.getQuickCompareDao().insert(compare);
            EventBus.getDefault().post(new QuickCompareHolder(compare));
            return;
        }
        EventBus.getDefault().post(scanMode == ScanMode.WINE_LIST ? new ExportFile(file, false, flash) : new ImportFile(file, false, flash));
    }

    public void onError(Exception e) {
        if (getActivity() != null) {
            MessageHelper.showMessage(getActivity(), R.string.camera_not_available);
        }
    }

    @Override
    public void onGuideDismissed() {
        resumeScanning();
    }

    @Override
    public void onGuideShown() {
        pauseScanning();
    }

    /** Scans in the mode and shows its hint (DelayedUiTask hides it, case 0, and shows it again). */
    public void applyState(ScanMode state) {
        currentState = state;
        scanMode = state;
        binding.hintView.setVisibility(View.VISIBLE);
        // Child 0 is the label hint, child 1 the wine-list hint.
        flipper.setDisplayedChild(state == ScanMode.WINE_LIST ? 1 : 0);
        flipper.removeCallbacks(hideHint);
        flipper.postDelayed(hideHint, HINT_MILLIS);
    }

    /** The views of the screen that DelayedUiTask works on. */
    public static class Binding {
        public final View hintView;

        public Binding(View hintView) {
            this.hintView = hintView;
        }
    }

    @Override
    public void pauseScanning() {
        scanningPaused = true;
    }

    @Override
    public void resumeScanning() {
        scanningPaused = false;
    }
}
