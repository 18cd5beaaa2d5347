package camera;

/**
 * What the label guide tells the camera fragment that hosts it.
 */
public interface CameraFragmentCallback {
    void onGuideDismissed();

    void onGuideShown();

    void pauseScanning();

    void resumeScanning();
}
