/*
 * Opens MoodImageDetailsActivity with three loopback image URLs and position 1, runs the main
 * looper's pending tasks, and checks that the pager uses the activity's adapter, starts on the
 * second image and shows the indicator.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.soltator.activities.MoodImageDetailsActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A mood's images open at the tapped one, with the indicator when there are several. */
@RunWith(RobolectricTestRunner.class)
public class MoodImageDetailsTest {
    @Test
    public void opensAtTheTappedImage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoodImageDetailsActivity.class)
                .putStringArrayListExtra(MoodImageDetailsActivity.EXTRA_IMAGES, new ArrayList<>(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png", "http://127.0.0.1/c.png")))
                .putExtra(MoodImageDetailsActivity.EXTRA_POSITION, 1);
        MoodImageDetailsActivity activity = Robolectric.buildActivity(MoodImageDetailsActivity.class, intent).setup().get();
        // Idling the main looper runs tasks the activity posted during setup, such as the pager's
        // starting page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.adapter, activity.viewPager.getAdapter());
        // Position 1 is the second of the three URLs.
        assertEquals(1, activity.viewPager.getCurrentItem());
        // Three images count as several, so the indicator is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.indicator).getVisibility());
    }
}
