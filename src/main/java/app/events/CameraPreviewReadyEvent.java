package app.events;

/**
 * The camera fragment's preview surface is laid out and can show the camera.
 */
public class CameraPreviewReadyEvent {
}
