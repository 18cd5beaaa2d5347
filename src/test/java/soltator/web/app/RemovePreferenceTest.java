/*
 * Checks that a grape preference can be set from the grape page and then removed. It stores grape
 * 5 locally and taps the preference on one page instance. It then opens a second instance, whose
 * tap starts the preference screen for a result, taps remove there and hands the result back.
 * Finally it expects the set-preference text and a DELETE call to the server for that grape.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.activities.GrapePageDetailActivity;
import com.soltator.marketsection.activities.TasteProfileSearchUserWinePreferenceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import api.ApiClient;
import database.DaoProvider;

@RunWith(RobolectricTestRunner.class)
public class RemovePreferenceTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void removedPreferenceIsDeletedOnTheServerAndReported() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        Grape grape = new Grape();
        grape.setId(5L);
        grape.setName("Syrah");
        DaoProvider.getGrapeDao().insertOrReplace(grape);
        Intent page = new Intent(RuntimeEnvironment.getApplication(), GrapePageDetailActivity.class).putExtra("object_id", 5L);
        // The first page's tap sets the preference; that activity is not kept.
        Robolectric.buildActivity(GrapePageDetailActivity.class, page).setup().get().findViewById(R.id.preference).performClick();

        // On the page again, the preference the user set opens its screen.
        GrapePageDetailActivity again = Robolectric.buildActivity(GrapePageDetailActivity.class, page).setup().get();
        again.findViewById(R.id.preference).performClick();
        // The recorded intent is used twice: to build the preference screen and to return its
        // result to the page.
        ShadowActivity.IntentForResult opened = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(TasteProfileSearchUserWinePreferenceActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("Syrah", opened.intent.getStringExtra("name"));
        TasteProfileSearchUserWinePreferenceActivity activity = Robolectric.buildActivity(TasteProfileSearchUserWinePreferenceActivity.class, opened.intent).setup().get();
        activity.findViewById(R.id.remove).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        shadowOf(again).receiveResult(opened.intent, Activity.RESULT_OK, null);
        // After RESULT_OK, the page shows the text for setting a preference again.
        assertEquals(again.getString(R.string.upp_set_preference), again.preferenceView.getText().toString());
        ServerRule.networkValidated();
        // The path is "wine_preferences/", then the GRAPE ordinal, "/" and grape id 5; the wait
        // matches any received call that starts with DELETE and ends with this path.
        String deletion = "wine_preferences/" + ObjectTypeId.GRAPE.ordinal() + "/5";
        ServerRule.waitFor(() -> rule.server.received.stream().anyMatch(call -> call.startsWith("DELETE") && call.endsWith(deletion)));
    }
}
