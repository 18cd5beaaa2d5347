/*
 * Checks the wishlist toggle on the vintage page and on the photo screen, looking both at the
 * local UserVintage row and at the server's user_vintages table. Each test starts its own
 * RestServer, logs in and stores userId 1, then polls with LabelPhotos.idleUntil because writes
 * finish asynchronously. Unchecking removes a row that is only on the wishlist. It keeps a row
 * that came from a scan or that has a rating and a cellar count, and clears only its
 * wishlisted_at.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.soltator.MyApplication;
import com.google.gson.JsonObject;
import com.soltator.activities.ShowImageActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import com.soltator.jsonModels.Mode;

import java.awt.Color;
import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiClient;
import app.scan.ScanUploader;
import scan.ScanMode;
import database.DaoProvider;
import soltator.web.server.RestServer;

@RunWith(RobolectricTestRunner.class)
public class WishlistTest {
    RestServer server;

    @Before
    public void setUp() throws Exception {
        server = new RestServer();
        // ApiClient is pointed at the new server and reset before login, so no client state
        // carries over from an earlier test.
        ApiClient.baseUrl = server.start();
        ApiClient.reset();
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        ((MyApplication) RuntimeEnvironment.getApplication()).getPreferences().edit().putLong("userId", 1L).commit();
    }

    @After
    public void tearDown() {
        // Stops this test's server so the next test can start its own.
        server.stop();
    }

    UserVintage stored() {
        // Looks up the local user vintage for vintage 1001; the query gives null when no such row
        // exists, which the tests rely on after a removal.
        return DaoProvider.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.Vintage_id.eq(1001L)).unique();
    }

    @Test
    public void wishlistToggleAddsAndRemovesTheWineOnTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, VintageDetailsActivity.class).putExtra("VINTAGE_ID", 1001L);
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, intent).setup().get();
        // The toggle is disabled until the page has loaded, so clicking earlier would have no
        // effect.
        LabelPhotos.idleUntil(() -> page.wishlistToggle.isEnabled());

        page.wishlistToggle.performClick();
        // Waits for the server row and for the local row to receive its server id.
        LabelPhotos.idleUntil(() -> server.find("user_vintages", "vintage_id", "1001") != null && stored().getId() != null);
        assertNotNull(stored().getWishlisted_at());
        assertTrue(server.find("user_vintages", "vintage_id", "1001").has("wishlisted_at"));
        assertEquals(1L, server.find("user_vintages", "vintage_id", "1001").get("user_id").getAsLong());

        // Only on the wishlist: unchecking removes the wine on the phone and on the server.
        page.wishlistToggle.performClick();
        LabelPhotos.idleUntil(() -> server.find("user_vintages", "vintage_id", "1001") == null && stored() == null);
        assertNull(server.find("user_vintages", "vintage_id", "1001"));
        assertNull(stored());
    }

    @Test
    public void takingAScannedWineOffTheWishlistKeepsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Writes a label photo and uploads it as a single scan, which leaves a user vintage with
        // both a server id and a local label id.
        File photo = LabelPhotos.write(app.getCacheDir(), Color.WHITE, "Hillside Cabernet Sauvignon 2019");
        UserVintage scanned = new ScanUploader().upload(photo, ScanMode.SINGLE, Mode.LISTED).getUserVintage();
        Intent intent = new Intent(app, VintageDetailsActivity.class).putExtra("LOCAL_USER_VINTAGE_ID", scanned.getLocal_id());
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, intent).setup().get();
        // The page first stores the user's wine as the server has it (then the vintage); a tap before would be written over.
        LabelPhotos.idleUntil(() -> page.wishlistToggle.isEnabled() && page.viewModel.vintageData.getValue() != null);

        page.wishlistToggle.performClick();
        // Toggles on and then off, waiting each time for the server row to gain and then lose
        // wishlisted_at.
        LabelPhotos.idleUntil(() -> server.find("user_vintages", "vintage_id", "1001").has("wishlisted_at"));
        page.wishlistToggle.performClick();
        LabelPhotos.idleUntil(() -> !server.find("user_vintages", "vintage_id", "1001").has("wishlisted_at"));
        // The server row keeps the scan's id, so it was updated rather than deleted and recreated.
        assertEquals((long) scanned.getId(), server.find("user_vintages", "vintage_id", "1001").get("id").getAsLong());
        assertNull(stored().getWishlisted_at());
        assertEquals(scanned.getLocal_label_id(), stored().getLocal_label_id());
    }

    @Test
    public void photoScreenWishlistsAndTakingOffKeepsARatedCellaredWine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, VintageDetailsActivity.class).putExtra("VINTAGE_ID", 1001L);
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, intent).setup().get();
        LabelPhotos.idleUntil(() -> page.wishlistToggle.isEnabled());
        // Tapping the bottle shot starts the photo screen, which has its own wishlist toggle.
        page.findViewById(R.id.bottle_shot).performClick();
        Intent photoIntent = shadowOf(page).getNextStartedActivity();
        ShowImageActivity photo = Robolectric.buildActivity(ShowImageActivity.class, photoIntent).setup().get();

        photo.wishlistToggle.performClick();
        LabelPhotos.idleUntil(() -> server.find("user_vintages", "vintage_id", "1001") != null && stored().getId() != null);
        assertTrue(server.find("user_vintages", "vintage_id", "1001").has("wishlisted_at"));

        // The rating and cellar count are written to the local row before unchecking, so the
        // update sent to the server carries them and the row is kept.
        UserVintage rated = stored();
        rated.setRating(4f);
        rated.setCellar_count(2);
        rated.update();
        photo.wishlistToggle.performClick();
        LabelPhotos.idleUntil(() -> !server.find("user_vintages", "vintage_id", "1001").has("wishlisted_at"));
        JsonObject onServer = server.find("user_vintages", "vintage_id", "1001");
        assertEquals(4.0, onServer.get("rating").getAsDouble(), 0.01);
        assertEquals(2, onServer.get("cellar_count").getAsInt());
        assertNull(stored().getWishlisted_at());

        // Returning a result to the vintage page refreshes its toggle from the stored state, which
        // is now unchecked.
        shadowOf(page).receiveResult(photoIntent, Activity.RESULT_OK, null);
        assertFalse(page.wishlistToggle.isChecked());
    }
}
