/*
 * Stands in for the device camera that the camera screens drive (preview, flash, shutter): these
 * machines have none. There is no preview image; a shot hands back the bytes of the picture that
 * was put before the lens with CameraController.placeBeforeLens(File) (by a test or the start
 * class), as a real camera hands back the picture it took.
 */
package com.soltator.android.camera;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class CameraController {

    public interface PictureCallback {
        void onPictureTaken(byte[] data);

        void onError(Exception e);
    }

    private static File scene;

    public boolean previewing;
    public boolean stopped;
    public String flashMode = "flash_off";

    public static void placeBeforeLens(File picture) {
        scene = picture;
    }

    public void startPreview() {
        previewing = !stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
        previewing = previewing && !stopped;
    }

    public void onBackPressed(boolean leaving) {
        setStopped(leaving);
    }

    public void setFlashMode(String mode) {
        flashMode = mode;
    }

    public void takePicture(PictureCallback callback) {
        if (!previewing || scene == null) {
            callback.onError(new IOException(previewing ? "nothing before the lens" : "preview not started"));
            return;
        }
        try {
            callback.onPictureTaken(Files.readAllBytes(scene.toPath()));
        } catch (IOException e) {
            callback.onError(e);
        }
    }
}
