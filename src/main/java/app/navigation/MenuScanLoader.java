package app.navigation;

import android.os.Handler;
import android.os.Looper;

import com.soltator.android.camera.TextReader;

import java.io.File;
import java.io.IOException;

/**
 * Reads the text lines of a wine-list photo off the main thread, then reports on the main
 * thread: the text read (empty for a picture without text), or the failure (unreadable file).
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

    /** A text read is followed by whenRead on the main thread, once the callback has had it. */
    public void load(Callback callback, Runnable whenRead) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                reader.read(picture);
                // A picture without text reads as an empty result.
                String text = String.join("\n", reader.lines);
                main.post(() -> callback.onSuccess(text));
                main.post(whenRead);
            } catch (IOException e) {
                main.post(() -> callback.onFailure(e));
            }
        }).start();
    }
}
