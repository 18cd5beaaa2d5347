package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soltator.MyApplication;
import com.soltator.activities.DecimalReviewActivity;
import com.soltator.activities.MyCellarNoteActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import database.DaoProvider;
import soltator.web.server.RestServer;

@RunWith(RobolectricTestRunner.class)
public class RateAndReviewTest {
    RestServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = new RestServer();
        ApiClient.baseUrl = server.start();
        ApiClient.reset();
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").a());
        app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).getPreferences().edit().putLong("userId", 1L).commit();
        Vintage vintage = new Vintage();
        vintage.setId(1002L);
        vintage.setWine_id(101L);
        vintage.setName("Hillside Chardonnay 2020");
        DaoProvider.getVintageDao().insertOrReplace(vintage);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    ActivityController<DecimalReviewActivity> open() throws Exception {
        Intent intent = new Intent(app, DecimalReviewActivity.class).putExtra("VINTAGE_ID", 1002L).putExtra("rating", 4.3f);
        ActivityController<DecimalReviewActivity> controller = Robolectric.buildActivity(DecimalReviewActivity.class, intent).setup();
        LabelPhotos.idleUntil(() -> controller.get().fragment.viewModel.vintage.getValue() != null);
        return controller;
    }

    @Test
    public void writtenReviewIsOnTheServerAndOnTheWine() throws Exception {
        DecimalReviewActivity activity = open().get();
        assertEquals("4.3", ((TextView) activity.findViewById(R.id.rating_text)).getText().toString());
        ((EditText) activity.findViewById(R.id.notes)).setText("Lemon and butter");
        activity.binding.saveButton.performClick();
        LabelPhotos.idleUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject review = server.find("reviews", "vintage_id", "1002");
        assertNotNull(review);
        assertEquals(4.3, review.get("rating").getAsDouble(), 0.01);
        assertEquals("Lemon and butter", review.get("note").getAsString());
        assertEquals(1L, review.get("user_id").getAsLong());

        UserVintage mine = DaoProvider.getUserVintageDao().queryBuilder().where(com.soltator.databasemanager.vivinomodels.UserVintageDao.Properties.Vintage_id.eq(1002L)).unique();
        assertEquals(server.find("user_vintages", "vintage_id", "1002").get("id").getAsLong(), (long) mine.getId());
        assertEquals("Lemon and butter", mine.getLocal_review().getNote());
        assertEquals(review.get("id").getAsLong(), (long) mine.getLocal_review().getId());
    }

    @Test
    public void noRatingIsNotSaved() throws Exception {
        Intent intent = new Intent(app, DecimalReviewActivity.class).putExtra("VINTAGE_ID", 1002L);
        DecimalReviewActivity activity = Robolectric.buildActivity(DecimalReviewActivity.class, intent).setup().get();
        activity.binding.saveButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.please_rate_the_wine), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(server.find("reviews", "vintage_id", "1002"));
    }

    @Test
    public void cellarNoteCounterCountsDownAndIgnoresBlankText() {
        UserVintage wine = new UserVintage();
        wine.setUser_id(1L);
        DaoProvider.getUserVintageDao().insert(wine);
        Intent intent = new Intent(app, MyCellarNoteActivity.class).putExtra("LOCAL_USER_VINTAGE_ID", wine.getLocal_id());
        MyCellarNoteActivity activity = Robolectric.buildActivity(MyCellarNoteActivity.class, intent).setup().get();
        activity.noteText.setText("ab ");
        assertEquals("497 characters left", activity.charactersLeftText.getText().toString());
        activity.noteText.setText("   ");
        assertEquals("500 characters left", activity.charactersLeftText.getText().toString());
    }
}
