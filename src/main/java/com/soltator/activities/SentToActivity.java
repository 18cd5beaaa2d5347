/*
 * Takes an image shared from another app through an ACTION_SEND intent, turns it into a rotated
 * and scaled bitmap on a background thread, and hands it to imageUploader together with a new file
 * from ImageFileFactory. When CoreApplication.getUserId() is 0, it shows an error notification
 * dialog instead, and the activity finishes once that dialog is dismissed. While the image is
 * processed, a progress dialog is shown, and dismissing it finishes the activity with
 * RESULT_CANCELED. Between onStart and onStop the activity is registered on the default EventBus.
 * A LocalWineEvent then opens ScanPreviewActivity for the reported local wine and finishes with
 * RESULT_OK.
 */
package com.soltator.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.soltator.CoreApplication;
import com.soltator.camera.ImportPictureActivity;
import com.soltator.camera.ScanPreviewActivity;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.views.helpers.BitmapFromFile;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.RequestCreator;

import app.navigation.ImageFileFactory;

import java.io.File;
import java.io.IOException;

import app.images.ImageLoader;

import upload.ImageUploadRequest;

import app.events.LocalWineEvent;

import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

import crashlytics.FirebaseCrashlytics;

/**
 * This is the activity that lets the user send a picture shared from another app as a photo to be added to a wine.
 * It rotates and scales the image and queues it for upload.
 */
public class SentToActivity extends BaseActivity implements NotificationDialogFragment.DismissListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The id is compared through its string form, so a value of 0 (for example 0L, which
        // becomes "0") leads to the error dialog and the shared image is never read.
        if ("0".equals(String.valueOf(CoreApplication.getUserId()))) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();

            // Create and show the dialog.

            Fragment prevDialogFragment = getSupportFragmentManager().findFragmentByTag("commonnotificationDialog");
            // Any earlier dialog with the same tag is removed in the same transaction, so repeated
            // launches do not stack two copies.
            if (prevDialogFragment != null) {
                ft.remove(prevDialogFragment);
            }
            ft.addToBackStack(null);

            // Request id 0 comes back in onNotificationDismissed, which finishes the activity
            // whatever the id is.
            NotificationDialogFragment dialogFragment = NotificationDialogFragment.newInstance(getString(R.string.error), getString(R.string.soltator_has_not_been_initialized), 0);

            dialogFragment.show(ft, "commonnotificationDialog");
        } else {

            Intent intent = getIntent();
            String action = intent.getAction();
            String type = intent.getType();

            // Only an ACTION_SEND whose MIME type starts with "image/" is processed; any other
            // action or type finishes the activity at once.
            if (Intent.ACTION_SEND.equals(action) && type != null && type.startsWith("image/")) {
                final Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (imageUri != null) {

                    final ProgressDialog dialog = new ProgressDialog(this);
                    dialog.setMessage(getString(R.string.please_wait));
                    dialog.show();
                    // If the wait dialog is dismissed, the share counts as cancelled: the result
                    // is RESULT_CANCELED and the activity closes.
                    dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    });
                    // b.get() is a synchronous Picasso load, so decoding, rotation and scaling run
                    // on this separate thread rather than the main thread.
                    Thread conversionThread = new Thread() {
                        public void run() {
                            Bitmap bm = null;
                            try {
                                RequestCreator b = ImageLoader.get().load(imageUri);
                                // The network policies skip reading and writing the disk cache,
                                // and MemoryPolicy.NO_CACHE skips the memory-cache lookup, so the
                                // image is decoded from the uri each time.
                                b.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
                                b.memoryPolicy(MemoryPolicy.NO_CACHE);

                                bm = b.get();

                                int rotation;
                                // A document uri is read through the document path only when
                                // READ_EXTERNAL_STORAGE is granted; every other case, including a
                                // document uri without that permission, uses the content-uri path.
                                if (DocumentsContract.isDocumentUri(SentToActivity.this, imageUri) && ContextCompat.checkSelfPermission(SentToActivity.this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                                    rotation = ImportPictureActivity.getRotationFromDocumentUri(SentToActivity.this, imageUri);
                                } else {
                                    rotation = ImportPictureActivity.getRotationFromContentUri(SentToActivity.this, imageUri);
                                }

                                Matrix matrix = new Matrix();
                                // For example, a rotation of 90 turns a 640x480 bitmap into a
                                // 480x640 one; with a rotation of 0 the matrix is the identity.
                                matrix.preRotate(rotation);
                                Bitmap rotatedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                                // createBitmap can return the source bitmap itself when nothing
                                // changes, so the source is recycled only when a new bitmap was
                                // made, never the one kept in bm.
                                if (bm != rotatedBitmap) {
                                    bm.recycle();
                                    bm = rotatedBitmap;
                                }
                            } catch (IOException e) {
                                // When the Picasso load throws IOException, BitmapFromFile is
                                // tried instead; it can still leave bm null, which the check below
                                // handles.
                                bm = BitmapFromFile.getBitmapFromUri(imageUri);
                            }
                            if (bm != null) {
                                // Only scaledBitmap goes on to the upload request, because bm is
                                // recycled right after scaling.
                                Bitmap scaledBitmap = ImportPictureActivity.scaleBitmap(bm, 640, 480);
                                bm.recycle();
                                File file = ImageFileFactory.create();
                                imageUploader.upload(new ImageUploadRequest(scaledBitmap, file, null));
                            } else {
                                // When no bitmap could be obtained, the uri and an exception are
                                // recorded with Crashlytics and no upload request is made.
                                FirebaseCrashlytics.getInstance().a.c("imageUri", imageUri.toString());
                                FirebaseCrashlytics.getInstance().recordException(new Throwable("Unable to scale bitmap"));
                            }
                        }
                    };
                    conversionThread.start();
                }
            } else {
                finish();
            }
        }

    }


    /**
     * Delivered on the main thread, because it starts an activity and finishes this one; it only
     * arrives while the activity is registered between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalWineEvent event) {
        Intent intent = new Intent(this, ScanPreviewActivity.class);
        intent.putExtra("local_wine_id", event.localWineId);
        // The "fromsendto" extra marks that this preview was launched from the share flow.
        intent.putExtra("fromsendto", true);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration happens in onStart and is undone in onStop, so an event posted while the
        // activity is stopped is not received here.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Cancelling the notification dialog does nothing here; only a dismissal closes the activity.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onNotificationDismissed(int requestId) {
        finish();
    }
}
