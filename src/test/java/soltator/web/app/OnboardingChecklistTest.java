/*
 * Exercises the profile onboarding checklist, its pager pages and the intents their buttons and
 * rows start, under Robolectric with a test server rule. Before every test, the setup stores user
 * id 5 in default shared preferences and one label scan of that user in the database. Tests attach
 * the checklist inside the profile tab, or into a bare FragmentActivity through show(). They then
 * read the progress indicator's done and total counts, the pages' views and the intents recorded
 * on click. Other tests cover the confetti when all five basic steps are done, the level-up
 * checklist offered to a user with ratings, and the quick-compare camera.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.OnboardingPagerAdapter;
import app.navigation.OnboardingFlags;

import com.soltator.activities.MainActivity;
import com.soltator.activities.ProfileOnboardingActivity;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.fragments.ProfileOnboardingFragment;
import com.soltator.fragments.ProfileOnboardingPagerFragment;
import com.soltator.marketsection.activities.UserPreferenceActivity;

import api.ApiClient;
import database.DaoProvider;
import session.SessionManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OnboardingChecklistTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Runs before each test, so the tests that build a checklist without signing in still have a
     * stored user id and one scan under it.
     */
    @Before
    public void signedInUserScannedALabel() {
        // commit() rather than apply() writes the preference synchronously, so it is in place
        // before any activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putLong("userId", 5L).commit();
        LabelScan scan = new LabelScan();
        scan.setUser_id(5L);
        DaoProvider.getLabelScanDao().insert(scan);
    }

    static void show(FragmentActivity activity, Fragment fragment) throws InterruptedException {
        // commitNow attaches the fragment at once. The loop then sleeps 10 ms and idles the main
        // looper 50 times, giving background work about 500 ms to post results, with each idle
        // running whatever was posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void checklistCountsDoneStepsAndPagesStartThem() throws Exception {
        // Anna signs in having scanned a label; her profile shows the checklist she has not done.
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        LabelScan scan = new LabelScan();
        scan.setUser_id(1L);
        DaoProvider.getLabelScanDao().insert(scan);
        // The session starts after sign-in and after the scan is stored, so MainActivity opens the
        // profile tab with both in place.
        new SessionManager().startSession();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", MainActivity.TAB_PROFILE);
        // The controller is closed when the block ends, so the activity does not outlive the test.
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            MainActivity activity = c.get();
            Fragment profile = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
            // The checklist is added to the profile as a child fragment some time after setup. The
            // test waits for it before casting, and then waits for total to reach 5 so the counts
            // are loaded.
            ServerRule.waitFor(() -> profile.getChildFragmentManager().findFragmentById(R.id.onboarding_messages_fragment_container_view) != null);
            ProfileOnboardingFragment checklist = (ProfileOnboardingFragment) profile.getChildFragmentManager().findFragmentById(R.id.onboarding_messages_fragment_container_view);
            ServerRule.waitFor(() -> checklist.progressIndicator.total == 5);
            // Signed in and a label scanned: two of the five basic steps.
            RecyclerView rows = checklist.getView().findViewById(R.id.recycler_view);
            assertEquals(5, rows.getAdapter().getItemCount());
            assertEquals(2, checklist.progressIndicator.done);
            assertEquals(5, checklist.progressIndicator.total);

            // The page fragments come from a new BASIC adapter over the activity's fragment
            // manager, not from a screen. Each getItem result must go through show() before its
            // views are read.
            OnboardingPagerAdapter pager = new OnboardingPagerAdapter(activity.getSupportFragmentManager(), OnboardingFlags.OnboardingType.BASIC);
            assertEquals(5, pager.getCount());
            // The scan page is done: its mark shows in place of the button.
            ProfileOnboardingPagerFragment scanPage = (ProfileOnboardingPagerFragment) pager.getItem(1);
            show(activity, scanPage);
            // For a done step, the complete mark is visible and the action button is gone.
            assertEquals(View.VISIBLE, scanPage.completeView.getVisibility());
            assertEquals(View.GONE, scanPage.actionButton.getVisibility());

            // The preferences page is not: its button opens the taste profile.
            ProfileOnboardingPagerFragment prefsPage = (ProfileOnboardingPagerFragment) pager.getItem(4);
            show(activity, prefsPage);
            assertEquals(activity.getString(R.string.profile_onboarding_set_pref_button), prefsPage.actionButton.getText().toString());
            // The click only records the intent; the preference screen is not started.
            prefsPage.actionButton.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(UserPreferenceActivity.class.getName(), started.getComponent().getClassName());

            // Rating starts with a scan, which waits for the camera permission.
            ProfileOnboardingPagerFragment ratePage = (ProfileOnboardingPagerFragment) pager.getItem(3);
            show(activity, ratePage);
            ratePage.actionButton.performClick();
            // Without the camera permission, the first click records a permission request whose
            // action is REQUEST_PERMISSIONS. After the grant, the same click records the camera
            // intent with scan mode "SINGLE".
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            ratePage.actionButton.performClick();
            started = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.soltator.activities.CaptureCameraActivity", started.getComponent().getClassName());
            assertEquals("SINGLE", started.getStringExtra("scan_mode"));
        }
    }

    @Test
    public void aChecklistRowOpensTheOnboardingPagesAtItsStep() throws Exception {
        // A bare FragmentActivity with no sign-in. The checklist here depends only on the setup's
        // stored user and scan.
        try (ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            FragmentActivity activity = c.get();
            ProfileOnboardingFragment checklist = new ProfileOnboardingFragment();
            Bundle args = new Bundle();
            // The checklist takes its type from the "onboarding type" argument, the same key the
            // onboarding activity's intent uses in the last test.
            args.putSerializable("onboarding type", OnboardingFlags.OnboardingType.BASIC);
            checklist.setArguments(args);
            show(activity, checklist);
            RecyclerView rows = checklist.getView().findViewById(R.id.recycler_view);
            // Robolectric does not lay views out on its own. Measuring and laying out at 1080×1920
            // makes the RecyclerView bind its rows, so getChildAt(3) finds the fourth row.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            // The rating row.
            rows.getChildAt(3).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ProfileOnboardingActivity.class.getName(), started.getComponent().getClassName());
            // The intent recorded from the row builds the pages activity, which should hold five
            // pages and open at index 3, the index of the row clicked.
            try (ActivityController<ProfileOnboardingActivity> pages = Robolectric.buildActivity(ProfileOnboardingActivity.class, started).setup()) {
                assertEquals(5, pages.get().viewPager.getAdapter().getCount());
                assertEquals(3, pages.get().viewPager.getCurrentItem());
            }
        }
    }

    @Test
    public void aDoneChecklistThrowsConfetti() throws Exception {
        // A rated vintage, an INTERESTED style preference and the search flag are stored here.
        // Together with the setup's scan, the test expects done to reach 5.
        UserVintage rated = new UserVintage();
        rated.setUser_id(5L);
        rated.setRating(4f);
        DaoProvider.getUserVintageDao().insert(rated);
        repository.WineStyleRepository.setUserPreference(com.soltator.databasemanager.vivinomodels.ObjectTypeId.STYLE, 7L,
                com.soltator.databasemanager.vivinomodels.WinePreferenceGroup.INTERESTED);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("onboarding_SEARCH_WINE", true).commit();
        try (ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            ProfileOnboardingFragment checklist = new ProfileOnboardingFragment();
            Bundle args = new Bundle();
            args.putSerializable("onboarding type", OnboardingFlags.OnboardingType.BASIC);
            checklist.setArguments(args);
            show(c.get(), checklist);
            assertEquals(5, checklist.progressIndicator.done);
            // Confetti counts as thrown once its container has at least one child view.
            assertTrue(checklist.confettiContainer.getChildCount() > 0);
        }
    }

    @Test
    public void aUserWithRatingsWhoFollowsNobodyIsOfferedTheLevelUpChecklist() throws Exception {
        // Anna has rated a wine on the server and follows nobody; this phone has none of her wines yet.
        rule.add("reviews", "{\"id\": 961, \"user_id\": 1, \"vintage_id\": 1000, \"rating\": 4.0}");
        // This test signs in through SignInActivity.logIn rather than ApiClient.login, and the
        // server holds a review with rating 4.0 for user 1.
        assertTrue(com.soltator.activities.SignInActivity.logIn("anna@example.com", "grape-juice-1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", MainActivity.TAB_PROFILE);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            app.fragments.ProfileScreenFragment profile = (app.fragments.ProfileScreenFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
            // Once the profile stores her with her counts, she is offered the level-up checklist.
            ServerRule.waitFor(() -> profile.onboardingType == OnboardingFlags.OnboardingType.LEVEL_UP);
            assertEquals(c.get().getString(R.string.profile_onboarding_level_up), profile.onboardingPercentText.getText().toString());
        }
    }

    @Test
    public void theCompareStepOpensTheQuickCompareCamera() throws Exception {
        // The permission is granted up front, so the compare button's click goes straight to the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // As the level-up checklist's compare row opens its page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileOnboardingActivity.class)
                .putExtra("onboarding type", OnboardingFlags.OnboardingType.LEVEL_UP).putExtra("position", 1);
        try (ActivityController<ProfileOnboardingActivity> c = Robolectric.buildActivity(ProfileOnboardingActivity.class, intent).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            ProfileOnboardingPagerFragment page = null;
            // The compare page is picked out of the activity's fragments by its action type, not
            // by its index.
            for (Fragment shown : c.get().getSupportFragmentManager().getFragments()) {
                if (shown instanceof ProfileOnboardingPagerFragment && ((ProfileOnboardingPagerFragment) shown).actionType == OnboardingFlags.StepType.COMPARE_WINES) {
                    page = (ProfileOnboardingPagerFragment) shown;
                }
            }
            page.actionButton.performClick();
            // This intent is read from the application's shadow, not the activity's.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.soltator.activities.CaptureCameraActivity", started.getComponent().getClassName());
            // Building the camera from the recorded intent shows that the intent is read into
            // scanMode QUICK_COMPARE and that the compare view is visible.
            com.soltator.activities.CaptureCameraActivity camera = Robolectric.buildActivity(com.soltator.activities.CaptureCameraActivity.class, started).setup().get();
            assertEquals(scan.ScanMode.QUICK_COMPARE, camera.scanMode);
            assertEquals(View.VISIBLE, camera.findViewById(R.id.compare).getVisibility());
        }
    }
}
