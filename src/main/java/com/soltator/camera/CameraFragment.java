package com.soltator.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import com.soltator.android.camera.CameraController;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.fragments.LableFragment;
import com.soltator.jsonModels.Mode;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;

import app.events.ActivityHolderB;
import app.events.CameraPreviewReadyEvent;
import app.events.CaptureAnalyticsEvent;
import app.events.ExportFile;
import app.events.ImportFile;
import app.events.QuickCompareHolder;
import app.events.ValueHolder;
import app.listeners2.DelayedUiTask;
import app.navigation.ImageFileFactory;
import app.navigation.MessageHelper;
import app.scan.ScanUploader;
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
public class CameraFragment extends Fragment implements CameraFragmentCallback, CameraController.PictureCallback {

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
                controller.takePicture(this);
            }
        });
        view.findViewById(R.id.import_picture).setOnClickListener(v -> EventBus.getDefault().post(new ValueHolder(scanMode)));
        View compare = view.findViewById(R.id.compare);
        compare.setVisibility(scanMode == ScanMode.QUICK_COMPARE ? View.VISIBLE : View.GONE);
        compare.setOnClickListener(v -> EventBus.getDefault().post(new ActivityHolderB(getActivity(), 0)));
        if (savedInstanceState == null && scanMode == ScanMode.SINGLE) {
            getChildFragmentManager().beginTransaction().add(R.id.guide_frame, new LableFragment()).commitNow();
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

    @Override
    public void onPictureTaken(byte[] data) {
        final File file;
        try {
            file = ImageFileFactory.createFile();
            ImageFileFactory.writeBytes(data, file);
        } catch (IOException e) {
            onError(e);
            return;
        }
        EventBus.getDefault().post(new CaptureAnalyticsEvent());
        if (scanMode == ScanMode.WINE_LIST) {
            // A wine list is read on its own screens, not uploaded as a label.
            onImageSaved(file);
            return;
        }
        final boolean flash = !"flash_off".equals(flashSettings.get());
        new Thread(() -> {
            LabelScan scan = new ScanUploader().upload(file, scanMode, Mode.LISTED);
            if (scanMode == ScanMode.QUICK_COMPARE) {
                // Kept for the comparison (the compare button); the camera stays open for the next wine.
                QuickCompare compare = new QuickCompare();
                compare.setLabelScan(scan);
                compare.setUserVintage(scan.getUserVintage());
                DaoProvider.getQuickCompareDao().insert(compare);
                EventBus.getDefault().post(new QuickCompareHolder(compare));
                return;
            }
            EventBus.getDefault().post(new ImportFile(file, false, flash));
        }).start();
    }

    /** Hands a saved photo to the screen: ImportFile for a label, ExportFile for a wine list. */
    public void onImageSaved(File file) {
        boolean flash = !"flash_off".equals(flashSettings.get());
        EventBus.getDefault().post(scanMode == ScanMode.WINE_LIST ? new ExportFile(file, false, flash) : new ImportFile(file, false, flash));
    }

    @Override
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
