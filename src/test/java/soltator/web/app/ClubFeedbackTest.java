/*
 * Opens the feedback bottom sheet with no launch extras, types a comment and taps Done. It then
 * checks that the activity finishes with RESULT_OK and returns the typed text under the
 * OPTIONAL_FEEDBACK_TEXT extra.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.soltator.marketsection.activities.OptionalFeedbackActivityWithBottomSheetBehaviour;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClubFeedbackTest {

    @Test
    public void doneHandsTheFeedbackBackForTheSkipOrCancel() {
        // Built without an intent, so the result depends only on what is typed into the feedback
        // field.
        OptionalFeedbackActivityWithBottomSheetBehaviour sheet = Robolectric.buildActivity(OptionalFeedbackActivityWithBottomSheetBehaviour.class).setup().get();
        ((EditText) sheet.findViewById(R.id.feedback)).setText("Too much red");
        // Done alone ends the sheet and sets the result; no confirmation step comes between the
        // tap and the finish.
        sheet.findViewById(R.id.done).performClick();
        assertTrue(sheet.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        assertEquals("Too much red", shadowOf(sheet).getResultIntent().getStringExtra("OPTIONAL_FEEDBACK_TEXT"));
    }
}
