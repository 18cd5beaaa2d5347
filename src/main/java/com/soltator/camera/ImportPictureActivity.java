package com.soltator.camera;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.ScanningWineListImageActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.fragments.MediaStoreFragment;
import com.soltator.jsonModels.Mode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.navigation.ImageFileFactory;
import app.navigation.ScanScreenBuilder;
import app.scan.ScanUploader;
import scan.ScanMode;
import soltator.web.app.R;

/**
 * Scans a picture from the device instead of a photo: the picture picked in the grid is copied,
 * stored and uploaded as a label scan, and its screen opens (RESULT_OK); in the camera's wine-list
 * mode (extra "mode") the copy is read as a wine list instead. A file that is not a
 * picture (unreadable here, or unusable to the server) comes back as RESULT_CANCELED with
 * "invalid_picture".
 */
public class ImportPictureActivity extends BaseActivity implements MediaStoreFragment.PathListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_picture);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.media_container, new MediaStoreFragment()).commit();
        }
    }

    @Override
    public void onPathSelected(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            setResult(RESULT_CANCELED, new Intent().putExtra("invalid_picture", true));
            finish();
            return;
        }
        new Thread(() -> {
            try {
                File copy = ImageFileFactory.createFile();
                Files.copy(new File(path).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                if (getIntent().getSerializableExtra("mode") == ScanMode.WINE_LIST) {
                    // The camera's wine-list mode ("mode"): the picture is read as a list, not uploaded as a label.
                    runOnUiThread(() -> {
                        startActivity(new Intent(this, ScanningWineListImageActivity.class).putExtra("high_res_image", copy));
                        setResult(RESULT_OK);
                        finish();
                    });
                    return;
                }
                LabelScan scan = new ScanUploader().upload(copy, ScanMode.SINGLE, Mode.LISTED);
                if (scan.getMatch_status() == MatchStatus.Unusable) {
                    // Not a picture after all: the scan is dropped.
                    scan.getUserVintage().delete();
                    scan.delete();
                    throw new IOException("not a picture: " + path);
                }
                runOnUiThread(() -> {
                    ScanScreenBuilder builder = new ScanScreenBuilder(this);
                    builder.setUserVintage(scan.getUserVintage());
                    builder.start();
                    setResult(RESULT_OK);
                    finish();
                });
            } catch (IOException e) {
                Log.w("ImportPictureActivity", "picture not copied", e);
                runOnUiThread(() -> {
                    setResult(RESULT_CANCELED, new Intent().putExtra("invalid_picture", true));
                    finish();
                });
            }
        }).start();
    }

    /** The picture's rotation in degrees, from its EXIF orientation. */
    public static int getRotationFromDocumentUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /** The picture's rotation in degrees, as the media store records it; 0 when unknown. */
    public static int getRotationFromContentUri(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A copy of the picture scaled down, keeping its shape, to fit within maxWidth x maxHeight. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        float ratio = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
        if (ratio >= 1f) {
            return bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)), Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }
}
