/*
 * Runs the app once under Robolectric to look at its first screen, with no assertions. It starts a
 * RestServer and points both ApiClient and the socket config at it. It then resolves the
 * manifest's launcher activity by class name and builds it through setup(). Each visible TextView
 * with text is printed, walking down from the decor view, and the decor view is rendered into
 * target/screen.png. The qualifiers fix a 360x640 dp xhdpi screen, and NATIVE graphics mode
 * performs real drawing so the bitmap gets pixels.
 */
package soltator.web.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import api.ApiClient;
import soltator.web.server.RestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (README): mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the server stand-in, launches the manifest's launcher activity, prints its visible texts and
 * writes target/screen.png.
 * Not a test: CI does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        RestServer server = new RestServer();
        // The HTTP and socket addresses are both set before reset() is called.
        ApiClient.baseUrl = server.start();
        app.network.ApiConfig.socketBaseUrl = server.socketBase;
        ApiClient.reset();
        System.out.println("server stand-in at " + ApiClient.baseUrl);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).setup()) {
            Activity activity = controller.get();
            System.out.println("== " + cls.getName() + " (title: " + activity.getTitle() + ")");
            View root = activity.getWindow().getDecorView();
            print(root);
            // The size comes from the layout done by setup(). At xhdpi, with 2 pixels per dp, a
            // 360x640 dp screen gives 720x1280 pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream stream = new FileOutputStream("target/screen.png")) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("wrote target/screen.png " + root.getWidth() + "x" + root.getHeight());
        }
    }

    /**
     * Walks the tree depth-first. A view that is INVISIBLE or GONE returns before its children are
     * visited, so its whole subtree is skipped.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
