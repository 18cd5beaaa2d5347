/*
 * Finds the camera fragment in the scan activity's fragment_container and tells its controller to
 * start the preview; while no fragment is attached, a run does nothing.
 */
package app.listeners2;

import com.soltator.activities.CaptureCameraActivity;
import com.soltator.camera.CameraFragment;

import soltator.web.app.R;

/**
 * Starts the camera preview of the scan screen's camera fragment.
 */
public class CameraPreviewAction implements Runnable {
    public final CaptureCameraActivity activity;

    public CameraPreviewAction(CaptureCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CameraFragment fragment = (CameraFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // findFragmentById returns null before the fragment is added or after it is removed, and
        // the run is skipped then.
        if (fragment != null) {
            fragment.controller.startPreview();
        }
    }
}
