package app.navigation;

import android.graphics.Bitmap;
import android.net.Uri;

import com.soltator.CoreApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Files for label photos, in the app's image folder.
 */
public final class ImageFileFactory {

    /** The image folder, ending with a slash. */
    public static String getImageDirectory() {
        File dir = new File(CoreApplication.instance.getFilesDir(), "images");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /** A new, empty file named after the current time. */
    public static File createFile() throws IOException {
        File file = new File(getImageDirectory(), "label_" + System.nanoTime() + ".jpg");
        if (!file.createNewFile()) {
            throw new IOException("exists: " + file);
        }
        return file;
    }

    /** A new file in the image folder, not yet created on disk. */
    public static File create() {
        return new File(getImageDirectory(), "label_" + System.nanoTime() + ".jpg");
    }

    /** A copy of the image at the uri in a new file of the image folder. */
    public static File create(Uri uri) throws IOException {
        File file = createFile();
        try (java.io.InputStream in = CoreApplication.instance.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    /** Makes sure the folder of a local image file exists; remote images are left to the image loader. */
    public static void ensureFile(Uri uri) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            File parent = new File(uri.getPath()).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
        }
    }

    public static void writeBitmap(Bitmap bitmap, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    public static void writeBytes(byte[] data, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    /** The file a file: or plain-path uri names. */
    public static File toFile(android.net.Uri uri) {
        return new File(uri.getPath());
    }
}
