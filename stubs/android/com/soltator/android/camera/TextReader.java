/*
 * Stands in for on-device text recognition of a photo (a device and SDK feature these machines
 * lack). It reads the words a picture carries in its PNG text chunks, one line per chunk, and
 * gives each line a box: full width, the lines stacked top to bottom over the picture's height.
 * A camera's photo shows them in its pixels instead (PrintedText).
 */
package com.soltator.android.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class TextReader {

    public final List<String> lines = new ArrayList<>();
    public final List<Rect> boxes = new ArrayList<>();
    public int width;
    public int height;

    public void read(File picture) throws IOException {
        byte[] png = Files.readAllBytes(picture.toPath());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture.getAbsolutePath(), bounds);
        width = Math.max(bounds.outWidth, 1);
        height = Math.max(bounds.outHeight, 1);
        int at = 8;
        while (png.length > 8 && png[1] == 'P' && at + 12 <= png.length) {
            int length = ((png[at] & 255) << 24) | ((png[at + 1] & 255) << 16) | ((png[at + 2] & 255) << 8) | (png[at + 3] & 255);
            if (length < 0 || at + 12 + length > png.length) {
                break;
            }
            if ("tEXt".equals(new String(png, at + 4, 4, StandardCharsets.ISO_8859_1))) {
                String text = new String(png, at + 8, length, StandardCharsets.ISO_8859_1);
                lines.add(text.substring(text.indexOf('\0') + 1));
            }
            at += 12 + length;
        }
        Bitmap photo = lines.isEmpty() ? BitmapFactory.decodeFile(picture.getAbsolutePath()) : null;
        if (photo != null) {
            int[] pixels = new int[photo.getWidth() * photo.getHeight()];
            photo.getPixels(pixels, 0, photo.getWidth(), 0, 0, photo.getWidth(), photo.getHeight());
            String printed = PrintedText.read(pixels, photo.getWidth(), photo.getHeight());
            if (printed != null) {
                lines.addAll(java.util.Arrays.asList(printed.split("\n")));
            }
        }
        for (int i = 0; i < lines.size(); i++) {
            boxes.add(new Rect(0, height * i / lines.size(), width, height * (i + 1) / lines.size()));
        }
    }
}
