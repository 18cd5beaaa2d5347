/*
 * Robolectric test of the vintage page's My Wines toggle. A signed-in user adds vintage 1002,
 * which appears in the local user-vintage table and, once the network is reported validated, on
 * the server. Removing it goes through a yes/no question and then drops it on both sides.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.soltator.MyApplication;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.dialogfragments.QuestionDialogFragmentSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiClient;
import app.dialogs.AddToMyWinesDialog;
import database.DaoProvider;

/** The vintage page's My Wines button adds the wine (here and on the server), then asks before removing it. */
@RunWith(RobolectricTestRunner.class)
public class AddToMyWinesTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Opens the My Wines dialog from the page and returns it. The looper idle lets the fragment
     * transaction commit, so the lookup by tag can find it.
     */
    static AddToMyWinesDialog dialog(VintageDetailsActivity page) {
        page.findViewById(R.id.my_wines_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AddToMyWinesDialog) page.getSupportFragmentManager().findFragmentByTag("AddToMyWinesDialog");
    }

    @Test
    public void addedWineIsSentAndItsRemovalIsAskedFirst() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Logs in against the rule's server and stores user id 1 in the preferences before the
        // page is built.
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        app.getPreferences().edit().putLong("userId", 1L).commit();
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class,
                new Intent(app, VintageDetailsActivity.class).putExtra("VINTAGE_ID", 1002L)).setup().get();
        // A non-empty wine name marks the vintage as loaded. Until the wine is in My Wines, the
        // change-wine button stays hidden.
        ServerRule.waitFor(() -> page.nameView.getText().length() > 0);
        assertEquals(View.GONE, page.findViewById(R.id.change_wine_button).getVisibility());

        AddToMyWinesDialog add = dialog(page);
        // The button text tells the dialog's two modes apart: add here, remove on the second
        // opening.
        assertEquals(app.getString(R.string.add_to_my_wines), add.button.getText().toString());
        add.button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.userVintage);
        // The new row is found by the local id held on the page and must point at vintage 1002.
        assertEquals(1002L, (long) DaoProvider.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.Local_id.eq(page.userVintage.getLocal_id())).unique().getVintage_id());
        assertEquals(View.VISIBLE, page.findViewById(R.id.change_wine_button).getVisibility());
        // The server copy is awaited only after this call; the local insert above does not wait
        // for it.
        ServerRule.networkValidated();
        ServerRule.waitFor(() -> rule.server.find("user_vintages", "vintage_id", "1002") != null);

        AddToMyWinesDialog remove = dialog(page);
        assertEquals(app.getString(R.string.remove_from_my_wines), remove.button.getText().toString());
        remove.button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Removal is not immediate: the question dialog tagged notificationDialog must first be
        // answered yes.
        QuestionDialogFragmentSupport question = (QuestionDialogFragmentSupport) page.getSupportFragmentManager().findFragmentByTag("notificationDialog");
        Button yes = ((AlertDialog) question.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        yes.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After yes, the page drops its user vintage at once, and the server row is then expected
        // to disappear.
        assertNull(page.userVintage);
        ServerRule.waitFor(() -> rule.server.find("user_vintages", "vintage_id", "1002") == null);
    }
}
