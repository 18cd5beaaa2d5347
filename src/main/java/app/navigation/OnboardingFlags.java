package app.navigation;

import android.content.SharedPreferences;
import android.database.Cursor;

import com.soltator.CoreApplication;
import com.soltator.MyApplication;

import database.DaoProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import soltator.web.app.R;

/**
 * Flags of the first-run onboarding, and the profile checklist: its steps and which of them the
 * user has done.
 */
public class OnboardingFlags {
    /** Set when the user was created in this run. */
    public static boolean isNewUser;
    public static boolean enabled;
    public static boolean onboardingEnabled;

    /** The basic checklist, then the level-up one. */
    public enum OnboardingType {
        BASIC("Basic"), LEVEL_UP("Level up");

        public final String label;
        /** The label, as the onboarding pager names its section. */
        public final String name;

        OnboardingType(String label) {
            this.label = label;
            this.name = label;
        }
    }

    /** A checklist step; the pager relies on this order. */
    public enum StepType {
        CREATE_PROFILE(R.string.profile_onboarding_create_profile),
        SCAN_LABEL(R.string.profile_onboarding_scan_label),
        SEARCH_WINE(R.string.profile_onboarding_search_wine),
        RATE_WINE(R.string.profile_onboarding_rate_wine),
        SET_PREF(R.string.profile_onboarding_set_pref),
        SCAN_LIST(R.string.profile_onboarding_scan_list),
        COMPARE_WINES(R.string.profile_onboarding_compare_wines),
        FOLLOW_USER(R.string.profile_onboarding_follow_user),
        WISHLIST_WINE(R.string.profile_onboarding_wishlist_wine);

        public final int titleResId;

        StepType(int titleResId) {
            this.titleResId = titleResId;
        }
    }

    /** A page of the onboarding pager: the checklist step it shows. */
    public static class Card {
        public final StepType step;

        public Card(StepType step) {
            this.step = step;
        }
    }

    public static class Checklist {
        /** The page at index of the type's pager. */
        public Card getCard(OnboardingType type, int index) {
            return new Card(getItems(type).get(index));
        }

        public static List<StepType> getItems(OnboardingType type) {
            if (type == OnboardingType.BASIC) {
                return Arrays.asList(StepType.CREATE_PROFILE, StepType.SCAN_LABEL, StepType.SEARCH_WINE, StepType.RATE_WINE, StepType.SET_PREF);
            }
            if (type == OnboardingType.LEVEL_UP) {
                return Arrays.asList(StepType.SCAN_LIST, StepType.COMPARE_WINES, StepType.FOLLOW_USER, StepType.WISHLIST_WINE);
            }
            return new ArrayList<>();
        }
    }

    private static boolean hasRows(String sql, long userId) {
        try (Cursor cursor = DaoProvider.rawQuery(sql, String.valueOf(userId))) {
            return cursor.moveToNext();
        }
    }

    /**
     * Whether the signed-in user has done the step: from the local database where it tells, else
     * from the preference "onboarding_" + step that the step's screen sets.
     */
    public static boolean isCompleted(StepType step) {
        long userId = CoreApplication.getUserId();
        switch (step) {
            case CREATE_PROFILE:
                return userId != 0;
            case SCAN_LABEL:
                return hasRows("SELECT 1 FROM LABEL_SCAN WHERE USER_ID = ? LIMIT 1", userId);
            case RATE_WINE:
                return hasRows("SELECT 1 FROM USER_VINTAGE WHERE USER_ID = ? AND RATING > 0 LIMIT 1", userId);
            case SET_PREF:
                return hasRows("SELECT 1 FROM USER_WINE_STYLE WHERE USER_ID = ? AND WINE_PREFERENCE_GROUP IS NOT NULL LIMIT 1", userId);
            case WISHLIST_WINE:
                return hasRows("SELECT 1 FROM USER_VINTAGE WHERE USER_ID = ? AND WISHLISTED_AT IS NOT NULL LIMIT 1", userId);
            default:
                SharedPreferences preferences = ((MyApplication) CoreApplication.getInstance()).getPreferences();
                return preferences.getBoolean("onboarding_" + step.name(), false);
        }
    }

    /** Marks the step done, for a step whose screen sets it (see isCompleted). */
    public static void setCompleted(StepType step) {
        ((MyApplication) CoreApplication.getInstance()).getPreferences().edit().putBoolean("onboarding_" + step.name(), true).apply();
    }

    /**
     * A signed-in session turns the checklists on (LogoutTask turns them off); the profile shows the
     * basic checklist to a user who has rated no wine until its steps are done.
     */
    public static void updateEnabled() {
        enabled = true;
        com.soltator.restmanager.vivinomodels.UserBackend user = session.SessionManager.currentUser;
        Integer ratings = user != null && user.statistics != null ? user.statistics.getRatings_count() : null;
        onboardingEnabled = getCompletedCount(OnboardingType.BASIC) < Checklist.getItems(OnboardingType.BASIC).size()
                && (ratings == null || ratings == 0);
    }

    public static boolean isCompleted(Card card) {
        return isCompleted(card.step);
    }

    public static String getCardName(Card card) {
        return card.step.name();
    }

    public static int getCompletedCount(OnboardingType type) {
        int count = 0;
        for (StepType step : Checklist.getItems(type)) {
            if (isCompleted(step)) {
                count++;
            }
        }
        return count;
    }

    public static int completedItems(OnboardingType type) {
        return getCompletedCount(type);
    }
}
