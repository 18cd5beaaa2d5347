/*
 * Retake-screen counterpart of the scan preview starter: finds the retake camera fragment in
 * fragment_container and starts its controller's preview, but only when both the fragment and its
 * controller exist.
 */
package app.listeners2;

import com.soltator.activities.CaptureCameraActivityForRetake;
import com.soltator.camera.CameraFragmentForRetake;

import soltator.web.app.R;

/**
 * Starts the camera preview of the retake screen's camera fragment.
 */
public class CameraPreviewStarter implements Runnable {
    public final CaptureCameraActivityForRetake activity;

    public CameraPreviewStarter(CaptureCameraActivityForRetake activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CameraFragmentForRetake fragment = (CameraFragmentForRetake) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Skips the run when no fragment is attached yet or its controller is still null, so an
        // early or late run does nothing.
        if (fragment != null && fragment.controller != null) {
            fragment.controller.startPreview();
        }
    }
}
