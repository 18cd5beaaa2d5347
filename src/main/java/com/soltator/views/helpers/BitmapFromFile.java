package com.soltator.views.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.soltator.CoreApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes pictures straight from their files, scaled down to about the size they are shown at.
 */
public final class BitmapFromFile {

    /** The picture, decoded at the largest power-of-two reduction still at least width x height; null if unreadable. */
    public static Bitmap getBitmapFromFileScaled(File file, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= width && bounds.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** The picture behind a content or file address; null if unreadable. */
    public static Bitmap getBitmapFromUri(Uri uri) {
        try (InputStream in = CoreApplication.instance.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
