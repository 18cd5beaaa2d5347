/*
 * Stands in for the device camera that the camera screens drive (preview, flash, shutter): these
 * machines have none. There is no preview image; a shot hands back the bytes of the picture that
 * was put before the lens with CameraController.placeBeforeLens(File) (by a test or the start
 * class), as a real camera hands back the picture it took. A shot taken as a bitmap shows the
 * picture's words in its pixels (PrintedText), on the picture's colour, and comes back on the
 * camera's own thread.
 */
package com.soltator.android.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.Consumer;

public class CameraController {

    public interface PictureCallback {
        void onPictureTaken(byte[] data);

        void onError(Exception e);
    }

    public interface BitmapCallback {
        void onBitmapCaptured(Bitmap bitmap);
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

    public void takePicture(BitmapCallback callback, Consumer<Exception> onError) {
        if (!previewing || scene == null) {
            onError.accept(new IOException(previewing ? "nothing before the lens" : "preview not started"));
            return;
        }
        File picture = scene;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap shot = BitmapFactory.decodeFile(picture.getAbsolutePath());
            TextReader words = new TextReader();
            try {
                words.read(picture);
            } catch (IOException e) {
                shot = null;
            }
            if (shot == null) {
                main.post(() -> onError.accept(new IOException("the picture before the lens cannot be taken")));
                return;
            }
            if (!words.lines.isEmpty()) {
                int[] pixels = PrintedText.draw(words.lines, shot.getPixel(0, 0));
                shot = Bitmap.createBitmap(pixels, PrintedText.WIDTH, pixels.length / PrintedText.WIDTH, Bitmap.Config.ARGB_8888);
            }
            callback.onBitmapCaptured(shot);
        }).start();
    }
}
