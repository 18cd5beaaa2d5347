package app.events;

/**
 * Posted when the camera preview is ready.
 */
public class CameraPreviewReadyEvent {
}
