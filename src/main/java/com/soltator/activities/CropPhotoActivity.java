/*
 * Shows the photo passed as the intent's data. When CropPhotoViewModel emits CropAndSaveImage, it
 * cuts the centred square out of the photo and writes it as a JPEG to the cache folder. The view
 * model's next action decides the result: FinishTransitionWithResultOk returns the file's Uri, any
 * other action cancels, and in both cases the screen finishes after its transition.
 */
package com.soltator.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.viewmodels.CropPhotoViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.listeners2.ActionClickListener;
import soltator.web.app.R;

/**
 * Crops the photo given as the intent's data to a centred square and hands back the saved file
 * (result data, a file Uri). Extra "from_gallery" tells a gallery photo from a camera one.
 */
public class CropPhotoActivity extends AppCompatActivity {

    public CropPhotoViewModel cropPhotoViewModel;
    public boolean fromGallery;
    public Fragment cropFragment;
    public File croppedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_photo);
        fromGallery = getIntent().getBooleanExtra("from_gallery", false);
        cropPhotoViewModel = new ViewModelProvider(this).get(CropPhotoViewModel.class);
        cropFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // After a recreation the fragment manager still holds the crop fragment, so a new one is
        // added only the first time.
        if (cropFragment == null) {
            cropFragment = new Fragment(R.layout.fragment_crop_photo);
            getSupportFragmentManager().beginTransaction().add(R.id.container, cropFragment).commitNow();
        }
        cropPhotoViewModel.events.observe(this, event -> {
            if (event == CropPhotoViewModel.Event.CropAndSaveImage) {
                // Null when the photo could not be read or saved.
                croppedFile = cropAndSave(getIntent().getData());
                new ActionClickListener(this, croppedFile, 0).onClick(null);
            }
        });
        cropPhotoViewModel.action.observe(this, action -> {
            if (action == CropPhotoViewModel.Action.FinishTransitionWithResultOk) {
                // croppedFile was set by the earlier CropAndSaveImage event.
                setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(croppedFile)));
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
            supportFinishAfterTransition();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The crop fragment's view exists once the screen starts.
        ImageView photo = findViewById(R.id.photo);
        if (photo != null) {
            photo.setImageURI(getIntent().getData());
        }
    }

    /** The centred square of the photo as a JPEG in the cache folder, or null when it can't be read. */
    public File cropAndSave(Uri photo) {
        if (photo == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(photo)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            // For a 4000×3000 photo, side is 3000, the left offset is (4000−3000)/2 = 500 and the
            // top offset is 0.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            // The time in the name gives each crop its own file.
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 90 out of 100.
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
