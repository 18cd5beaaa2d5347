/*
 * Drives the wine details page and its editor under Robolectric against a test server rule,
 * checking the user's own wines. The first test stores a user vintage locally and opens its page.
 * It follows the edit button into the editor and checks that blank names are refused. It then
 * checks that a valid save is stored as local corrections and, once the editor's result is fed
 * back, shown as the page's name. The second test puts the same kind of wine both on the server
 * and locally, answers the removal question with yes, and expects the wine to be gone locally, on
 * the page and on the server.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.Corrections;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.dialogfragments.QuestionDialogFragmentSupport;
import com.soltator.usercorrections.activities.EditWineActivity;
import com.google.gson.JsonObject;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import api.ApiClient;
import database.DaoProvider;

@RunWith(RobolectricTestRunner.class)
public class MyWinesTest {
    /**
     * JUnit needs this field to be public; the second test fills and reads the tables of its
     * server.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void editedWineIsKeptAsCorrectionsAndShownOnThePage() throws Exception {
        UserVintage userVintage = new UserVintage();
        userVintage.setId(77L);
        userVintage.setUser_id(1L);
        userVintage.setVintage_id(1000L);
        // The page intent carries the local id read back after this insert, not the server id 77
        // set above.
        DaoProvider.getUserVintageDao().insert(userVintage);
        Intent pageIntent = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, pageIntent).setup().get();
        // The edit button is checked only once the page shows a name, so the assertions see the
        // page after its wine has loaded.
        ServerRule.waitFor(() -> page.nameView.getText().length() > 0);
        View edit = page.findViewById(R.id.edit_wine_button);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        // Robolectric records started activities instead of launching them. The recorded intent is
        // reused below to build the editor, so the editor gets exactly the extras the page sent.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(EditWineActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<EditWineActivity> controller = Robolectric.buildActivity(EditWineActivity.class, intent).setup();
        EditWineActivity editor = controller.get();
        // Both names blank: the mistake is shown and nothing is kept.
        editor.wineryText.setText("");
        // A whitespace-only wine name counts as blank here, so the error lands on the winery field
        // and the row's corrections stay null.
        editor.wineText.setText(" ");
        editor.findViewById(R.id.save_button).performClick();
        assertNotNull(editor.wineryText.getError());
        assertNull(DaoProvider.getUserVintageDao().load(userVintage.getLocal_id()).getLocal_corrections());

        editor.wineryText.setText("Hillside");
        editor.wineText.setText("Old Vines");
        editor.yearText.setText("2016");
        editor.findViewById(R.id.save_button).performClick();
        // The corrections are read back from the database row rather than from the editor, so this
        // only passes if the save wrote them.
        Corrections corrections = DaoProvider.getUserVintageDao().load(userVintage.getLocal_id()).getLocal_corrections();
        assertEquals("Old Vines", corrections.getWine_name());
        assertEquals("2016", corrections.getVintage_year());

        // receiveResult delivers the editor's result intent to the page as the answer to the
        // original intent. The page then shows the wine name and the year joined by a space: "Old
        // Vines" and "2016" become "Old Vines 2016".
        shadowOf(page).receiveResult(intent, android.app.Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("Old Vines 2016", page.nameView.getText().toString());
    }

    @Test
    public void removeAnsweredYesTakesTheWineOutOfMyWinesHereAndOnTheServer() throws Exception {
        org.junit.Assert.assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        JsonObject stored = new JsonObject();
        stored.addProperty("id", 78);
        stored.addProperty("user_id", 1);
        stored.addProperty("vintage_id", 1000);
        // The server row with id 78 mirrors the local one, so the server table starts with one
        // user vintage and must end with none.
        rule.server.table("user_vintages").add(stored);
        UserVintage userVintage = new UserVintage();
        userVintage.setId(78L);
        userVintage.setUser_id(1L);
        userVintage.setVintage_id(1000L);
        DaoProvider.getUserVintageDao().insert(userVintage);
        Intent pageIntent = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, pageIntent).setup().get();
        ServerRule.waitFor(() -> page.nameView.getText().length() > 0);

        // The question the My Wines dialog asks for a wine the user has (BandClickListener kind 4).
        QuestionDialogFragmentSupport question = new QuestionDialogFragmentSupport();
        Bundle args = new Bundle();
        args.putString("arg_title", page.getString(R.string.remove_from_my_wines_confirm_text));
        args.putString("arg_yes_text", page.getString(R.string.remove));
        args.putString("arg_no_text", page.getString(R.string.cancel));
        args.putInt("arg_calling_code", 3);
        question.setArguments(args);
        question.show(page.getSupportFragmentManager(), "notificationDialog");
        // Idling the main looper runs the pending fragment work, so the dialog exists before its
        // button is looked up. The second idle after the click lets the removal's follow-up run
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) question.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A null load means the local row was deleted; the hidden edit button shows the page
        // reacted to it.
        assertNull(DaoProvider.getUserVintageDao().load(userVintage.getLocal_id()));
        assertEquals(View.GONE, page.findViewById(R.id.edit_wine_button).getVisibility());
        // The local removal is asserted first. The server table is only awaited after
        // networkValidated(), and it must end up empty.
        ServerRule.networkValidated();
        ServerRule.waitFor(() -> rule.server.table("user_vintages").size() == 0);
    }
}
