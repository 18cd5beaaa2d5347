/*
 * Shows the camera layout, whose shutter button asks the controller for a picture, and receives
 * the result through the PictureCallback methods. A taken picture is written to a new file from
 * ImageFileFactory. Two events then go out on the default EventBus: the analytics event first,
 * then ImportFile with the file. A failed write goes to onError, which shows a camera-unavailable
 * message. Each resume also posts CameraPreviewReadyEvent.
 */
package com.soltator.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.soltator.android.camera.CameraController;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import app.events.CameraPreviewReadyEvent;
import app.events.CaptureAnalyticsEvent;
import app.events.ImportFile;
import app.navigation.ImageFileFactory;
import app.navigation.MessageHelper;
import soltator.web.app.R;

/**
 * Camera preview and shutter of the retake screen. A photo is saved to a new image file and
 * handed to the screen with ImportFile.
 */
public class CameraFragmentForRetake extends Fragment implements CameraController.PictureCallback {

    public final CameraController controller = new CameraController();
    /**
     * Refers to the same controller instance, not a second one.
     */
    public final CameraController flashController = controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        // The fragment itself is the callback, so the result arrives in onPictureTaken or onError.
        view.findViewById(R.id.take_picture).setOnClickListener(v -> controller.takePicture(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new CameraPreviewReadyEvent());
    }

    @Override
    public void onPictureTaken(byte[] data) {
        try {
            File file = ImageFileFactory.createFile();
            ImageFileFactory.writeBytes(data, file);
            EventBus.getDefault().post(new CaptureAnalyticsEvent());
            EventBus.getDefault().post(new ImportFile(file, true, false));
        } catch (IOException e) {
            onError(e);
        }
    }

    @Override
    public void onError(Exception e) {
        // The callback can arrive after the fragment has left its activity, and without an
        // activity there is nowhere to show the message.
        if (getActivity() != null) {
            MessageHelper.showMessage(getActivity(), R.string.camera_not_available);
        }
    }
}
