/*
 * Exercises the developer tweaks screen reached from settings. It posts a sample push
 * notification, opens an activity's comment feed from a typed id, opens the address validation
 * screen, and lets a feature-flag override be typed in and reset. The flag checks read
 * FeatureFlags directly. They show that an override typed in a list row takes effect at once and
 * that a reset brings back the default value.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.AddressValidationTestActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.SecretTestActivity;
import com.soltator.settings.SettingsActivity;
import com.soltator.settings.SettingsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adapters.OverrideTweaksAdapter;
import app.navigation.FeatureFlags;
import app.navigation.OverrideKey;

@RunWith(RobolectricTestRunner.class)
public class DeveloperTweaksTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void theTweaksScreenOpensFromSettingsPostsATestPushAndOverridesAFlag() throws Exception {
        SettingsActivity settings = SettingsTest.openSettings();
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().getFragments().get(0);
        ((Preference) fragment.findPreference("developer_tweaks")).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SecretTestActivity.class.getName(), next.getComponent().getClassName());

        SecretTestActivity activity = Robolectric.buildActivity(SecretTestActivity.class, next).setup().get();
        activity.findViewById(R.id.test_push).performClick();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The test push is posted under notification id 6.
        Notification posted = shadowOf(manager).getNotification(6);
        assertEquals("Check Out this amazing offer!", shadowOf(posted).getContentText().toString());
        // The notification carries an action, read as its first entry.
        assertEquals("Buy this now!", posted.actions[0].title.toString());

        // An activity id opens that activity's comment feed.
        activity.binding.activityIdInput.setText("12");
        // Pressing Go on the keyboard, not a button, submits the id.
        activity.binding.activityIdInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        Intent feed = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentFeedActivity.class.getName(), feed.getComponent().getClassName());
        // The typed text 12 arrives as the long extra 12; the lookup default of 0 makes a missing
        // extra fail the check.
        assertEquals(12L, feed.getLongExtra("activity_id", 0));
        activity.findViewById(R.id.address_validation).performClick();
        assertEquals(AddressValidationTestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // An override typed on the screen is what the flag reads until the row's reset.
        RecyclerView list = activity.findViewById(R.id.tweaks_list);
        ((EditText) activity.findViewById(R.id.tweaks_filter)).setText("DECIMAL");
        // Filtering is applied asynchronously, so the test waits until one row remains. An
        // uppercase filter matching the lowercase key shows that the match ignores case.
        ServerRule.waitFor(() -> activity.tweaksAdapter.getItemCount() == 1);
        // A zero measure spec is UNSPECIFIED; the layout that follows creates the row's view
        // holder so it can be fetched by position.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        OverrideTweaksAdapter.OverrideTweaksViewHolder row = (OverrideTweaksAdapter.OverrideTweaksViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("decimal_rating", row.nameText.getText().toString());
        assertEquals(0L, FeatureFlags.getInstance().getLong(OverrideKey.decimal_rating));
        row.overrideInput.setText("1");
        // No wait is needed: the override is read back as soon as the text is set.
        assertEquals(1L, FeatureFlags.getInstance().getLong(OverrideKey.decimal_rating));
        row.resetButton.performClick();
        // The reset's effect is posted to the main looper, so the looper is idled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.tweaksAdapter.valueResolver.getOverride("decimal_rating"));
        assertEquals(0L, FeatureFlags.getInstance().getLong(OverrideKey.decimal_rating));
    }

    @Test
    public void goWithNoActivityIdTypedOpensNothing() {
        SecretTestActivity activity = Robolectric.buildActivity(SecretTestActivity.class).setup().get();
        // Go with an empty field must start no activity.
        activity.binding.activityIdInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
