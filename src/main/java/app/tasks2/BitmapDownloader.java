/*
 * Downloads an image from a URL and decodes it into a Bitmap, rejecting anything over 1,048,576
 * bytes, first by the declared Content-Length and then by the bytes actually read; close cancels
 * the Future held in pending.
 */
package app.tasks2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;
import java.util.concurrent.Future;

public class BitmapDownloader implements Closeable {
    public final URL url;
    public volatile Future<?> pending;
    public async.ResultTask<Bitmap> result;

    public BitmapDownloader(URL url) {
        this.url = url;
    }

    public Bitmap downloadBitmap() throws IOException {
        if (Log.isLoggable("FirebaseMessaging", 4)) {
            Objects.toString(url);
        }

        URLConnection connection = url.openConnection();
        // getContentLength returns -1 when the server sends no length, so such responses pass here
        // and are caught by the size check after reading.
        if (connection.getContentLength() > 1048576) {
            throw new IOException("Content-Length exceeds max size of 1048576");
        } else {
            byte[] imageData;
            // Reads one byte past the limit so an oversized image can be detected below.
            try (InputStream inputStream = connection.getInputStream()) {
                imageData = StreamUtils.toByteArray(new StreamUtils.LimitedInputStream(inputStream, 1048577L));
            }

            if (Log.isLoggable("FirebaseMessaging", 2)) {
                int length = imageData.length;
                Objects.toString(url);
            }

            // Because the stream is capped at 1,048,577 bytes, a result of exactly 1,048,577 means
            // the body was larger than the limit and was cut off, so it is rejected rather than
            // decoded truncated.
            if (imageData.length > 1048576) {
                throw new IOException("Image exceeds max size of 1048576");
            } else {
                Bitmap image = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                // decodeByteArray returns null when the bytes are not a decodable image.
                if (image == null) {
                    throw new IOException("Failed to decode image: " + url);
                } else {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Objects.toString(url);
                    }

                    return image;
                }
            }
        }
    }

    @Override
    public void close() {
        // cancel(true) also interrupts the task's thread if it is already running.
        pending.cancel(true);
    }
}
