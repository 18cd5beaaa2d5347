/*
 * Checks the reason picker's return path. It builds two reasons, opens the picker in SUB_REASONS
 * mode with them as an extra, taps the second row, and expects a RESULT_OK result that holds that
 * reason and the same reason type.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.IxdaTixReason;
import com.soltator.marketsection.activities.ReasonActivityWithBottomSheetBehaviour;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReasonPickerTest {

    @Test
    public void tappedReasonIsReturnedWithItsType() {
        ArrayList<IxdaTixReason> reasons = new ArrayList<>();
        for (String text : new String[] {"Too expensive", "Too many bottles"}) {
            IxdaTixReason reason = new IxdaTixReason();
            reason.text = text;
            reasons.add(reason);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReasonActivityWithBottomSheetBehaviour.class)
                .putExtra("WINE_CLUB_REASON_TYPE", ReasonActivityWithBottomSheetBehaviour.ReasonType.SUB_REASONS)
                .putExtra("WINE_CLUB_SUB_REASONS", reasons);
        ReasonActivityWithBottomSheetBehaviour activity = Robolectric.buildActivity(ReasonActivityWithBottomSheetBehaviour.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.container);
        // measure and layout give the RecyclerView a size so it creates its rows; without a layout
        // pass, getChildAt would have no rows to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Too many bottles", ((TextView) list.getChildAt(1).findViewById(R.id.value)).getText().toString());

        // Tapping row 1 sets the result straight away; no looper idle comes between the click and
        // the checks on the result.
        list.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Too many bottles", ((IxdaTixReason) result.getSerializableExtra("WINE_CLUB_SELECTED_REASON")).text);
        assertEquals(ReasonActivityWithBottomSheetBehaviour.ReasonType.SUB_REASONS, result.getSerializableExtra("WINE_CLUB_REASON_TYPE"));
    }
}
