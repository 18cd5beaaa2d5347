/*
 * Robolectric test that a French review gets a translate action on the vintage page and that the
 * action opens the translation screen. The launcher runs first, a review row is added to the
 * server's reviews table, and the page for vintage 1000 is opened and waited on until its review
 * list has rows. The captured intent carries the review text and its language, and the translation
 * screen built from it shows that text with the not-available message.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soltator.activities.SplashActivity;
import com.soltator.activities.TranslationActivity;
import com.soltator.activities.VintageDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** A review in another supported language has a translate action that opens the translation with its text. */
@RunWith(RobolectricTestRunner.class)
public class TranslateReviewTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void foreignReviewOpensItsTranslation() throws Exception {
        // The launcher keeps the translator's languages.
        Robolectric.buildActivity(SplashActivity.class).setup();
        JsonObject review = new JsonObject();
        review.addProperty("id", 7100);
        review.addProperty("user_id", 2);
        review.addProperty("vintage_id", 1000);
        review.addProperty("rating", 4.0);
        review.addProperty("note", "Belle acidité.");
        review.addProperty("language", "fr");
        // The review goes straight into the server table, so the page loads it like any other; its
        // note and language are what the translate action passes on.
        rule.server.table("reviews").add(review);
        Intent pageIntent = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", 1000L);
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, pageIntent).setup().get();
        // Reviews load in the background; AllReviewsTest.reviewItems gives the view holding them.
        ServerRule.waitFor(() -> AllReviewsTest.reviewItems(page).getChildCount() > 0);

        View translate = AllReviewsTest.reviewItems(page).getChildAt(0).findViewById(R.id.translate);
        // Row 0 is the French review, and its translate button is shown.
        assertEquals(View.VISIBLE, translate.getVisibility());
        translate.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(TranslationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Belle acidité.", intent.getStringExtra("BUNDLE_KEY_TEXT_TO_TRANSLATE"));
        // The review's language code goes along as the source language.
        assertEquals("fr", intent.getStringExtra("BUNDLE_KEY_FROM"));

        // The translator is out of reach: the screen shows the review and says so.
        TranslationActivity translation = Robolectric.buildActivity(TranslationActivity.class, intent).setup().get();
        assertEquals("Belle acidité.", ((TextView) translation.findViewById(R.id.original_text)).getText().toString());
        // translatedText holds the not-available string.
        assertEquals(translation.getString(R.string.translation_not_available), translation.translatedText.getText().toString());
    }
}
