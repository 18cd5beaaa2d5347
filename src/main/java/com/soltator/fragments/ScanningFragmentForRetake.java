/*
 * Shows a retaken label photo and runs its upload off the main thread, then reacts to the result.
 * The hosting activity must implement Host and supplies the photo file and camera controls.
 * onCreateView decodes and shows the photo. onViewCreated hides the camera, loads the user vintage
 * named by the wine_id argument, resets its label scan and uploads it on a new thread. onScanned
 * is posted back to the view and picks the outcome.
 */
package com.soltator.fragments;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import app.events.ScanVintageView;
import app.events.VintageHolder;
import app.scan.ScanUploader;
import database.DaoProvider;
import soltator.web.app.R;

/**
 * Shows the retaken photo while it is uploaded as the new photo of the label scan and matched. A
 * match opens the wine page through the host; a failed upload is handed to the host to retry.
 */
public class ScanningFragmentForRetake extends Fragment {

    /**
     * The hosting activity must implement this, because onAttach casts the context to it without
     * checking.
     */
    public interface Host {
        File getPhotoFile();

        void uploadLabelScan();

        void hideCameraFragment();

        void showCameraFragment();
    }

    public Host host;
    public ImageView imageView;
    public TextView statusView;
    public UserVintage userVintage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement Host throws ClassCastException here, and every later step
        // calls host.
        host = (Host) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scanning, container, false);
        imageView = view.findViewById(R.id.label_image);
        statusView = view.findViewById(R.id.scan_status);
        statusView.setText(R.string.uploading_photo_string);
        // The file is decoded whole on the main thread; if decoding fails, decodeFile returns null
        // and the image stays empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(host.getPhotoFile().getAbsolutePath()));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        host.hideCameraFragment();
        // A missing wine_id key reads as 0 through getLong.
        userVintage = DaoProvider.getUserVintageDao().load(getArguments().getLong("wine_id"));
        final File photo = host.getPhotoFile();
        final LabelScan scan = userVintage.getLabelScan();
        // The database update and the upload block, so they run on a plain thread; the fragment
        // may be detached by the time it finishes.
        new Thread(() -> {
            // The new photo replaces the old one; the scan is matched again from scratch.
            scan.setImage_id("file://" + photo.getAbsolutePath());
            scan.setMatch_status(MatchStatus.Created);
            // Clearing the status means a Failed seen in onScanned can only come from this upload,
            // not from an earlier attempt.
            scan.setUpload_status(null);
            scan.update();
            new ScanUploader().upload(scan, userVintage, photo);
            // Posting to the view brings the result back to the main thread, where views may be
            // changed.
            view.post(() -> onScanned(scan));
        }).start();
    }

    public void onScanned(LabelScan scan) {
        // The posted result can arrive after the fragment has left its activity, so it is dropped
        // instead of calling a stale host.
        if (!isAdded()) {
            return;
        }
        // Upload failure is checked first and handed to the host to retry. Otherwise the match
        // status picks the outcome: for example, UnusableDark shows the too-dark text, and any
        // status not listed, Created included, shows the unidentifiable text.
        if (scan.getUpload_status() == UploadStatus.Failed) {
            host.uploadLabelScan();
        } else if (scan.getMatch_status() == MatchStatus.Matched) {
            // A match posts the vintage and then a view event carrying the photo's ImageView on
            // the default EventBus; its subscribers do the opening.
            EventBus.getDefault().post(new VintageHolder(userVintage));
            EventBus.getDefault().post(new ScanVintageView(scan, userVintage, imageView, null));
        } else if (scan.getMatch_status() == MatchStatus.UnusableDark) {
            statusView.setText(R.string.photo_too_dark);
        } else if (scan.getMatch_status() == MatchStatus.UnusableBlurry) {
            statusView.setText(R.string.photo_too_blurry);
        } else {
            statusView.setText(R.string.unidentifiable_wine);
        }
    }
}
