package app.navigation;

import android.os.Handler;
import android.os.Looper;

import com.soltator.android.camera.TextReader;

import java.io.File;
import java.io.IOException;

/**
 * Reads the text lines of a wine-list photo off the main thread, then reports on the main
 * thread: the text read, or the failure (no readable text).
 */
public class MenuScanLoader {

    public interface Callback {
        void onSuccess(String result);

        void onFailure(Exception exception);
    }

    public final File picture;
    public final TextReader reader = new TextReader();

    public MenuScanLoader(File picture) {
        this.picture = picture;
    }

    public void load(Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                reader.read(picture);
                if (reader.lines.isEmpty()) {
                    throw new IOException("no text on the picture");
                }
                String text = String.join("\n", reader.lines);
                main.post(() -> callback.onSuccess(text));
            } catch (IOException e) {
                main.post(() -> callback.onFailure(e));
            }
        }).start();
    }
}
