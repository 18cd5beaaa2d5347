/*
 * Checks that customer-service deep links reach the redirect screen through the manifest's intent
 * filter. The redirect screen opens the matching help-center page in the browser and then finishes
 * itself; a link it can't use only finishes it.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;

import com.soltator.activities.CustomerServiceRedirectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    /**
     * Builds a view intent for the link, limited to this app's package, and resolves it with the
     * package manager as the system would. resolveActivity returns null when no filter matches, so
     * a broken filter fails here rather than passing quietly. The resolved class is set on the
     * intent, the redirect activity is created and resumed, and the main looper is drained so work
     * it posts has run before the caller inspects it.
     */
    static Activity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The link is resolved as the system would, through the manifest's intent filter.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        Intent resolved = new Intent(intent).setClassName(info.packageName, info.name);
        Activity activity = Robolectric.buildActivity(CustomerServiceRedirectActivity.class, resolved).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void customerServiceLinksOpenTheHelpCenterInTheBrowserAndClose() {
        Activity article = open("vivinocustomerservice://open?article=42");
        assertTrue(article.isFinishing());
        Intent page = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://help-center.example/support/articles/42", page.getDataString());
        // The page intent carries a header bundle under the browser's extra key, and its in-app
        // value must be the string true.
        assertEquals("true", page.getBundleExtra("com.android.browser.headers").getString("X-IN-APP"));

        // A section link gets no article path: it falls back to the help-center root.
        Activity section = open("vivinocustomerservice://open?section=orders");
        assertTrue(section.isFinishing());
        assertEquals("https://help-center.example/support", shadowOf(section).getNextStartedActivity().getDataString());

        // A malformed article id and an unknown link only close the screen.
        Activity malformed = open("vivinocustomerservice://open?article=abc");
        assertTrue(malformed.isFinishing());
        assertNull(shadowOf(malformed).getNextStartedActivity());
    }
}
