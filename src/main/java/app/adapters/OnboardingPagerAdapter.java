/*
 * Supplies the pages of an onboarding pager from its onboarding type. getCount gives 5 pages for
 * BASIC, 4 for any other non-null type and 0 when the type is null. getStepType maps each position
 * to a step, and getItem builds a fragment for that step from its image, title, description,
 * button text and curve drawable.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.soltator.fragments.ProfileOnboardingPagerFragment;

import app.navigation.OnboardingFlags.OnboardingType;
import app.navigation.OnboardingFlags.StepType;

import soltator.web.app.R;

public class OnboardingPagerAdapter extends FragmentStatePagerAdapter {
    public final OnboardingType onboardingType;

    public OnboardingPagerAdapter(FragmentManager fragmentManager, OnboardingType onboardingType) {
        // Behaviour 1 is FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only
        // the visible page reaches the resumed state.
        super(fragmentManager, 1);
        this.onboardingType = onboardingType;
    }

    @Override
    public Fragment getItem(int position) {
        StepType type = getStepType(this.onboardingType, position);
        // The branches test the step's ordinal, so they depend on StepType's declaration order;
        // for BASIC position 2, the search page is built only if SEARCH_WINE has ordinal 2.
        int ordinal = type.ordinal();
        if (ordinal == 1) {
            return ProfileOnboardingPagerFragment.newInstance(StepType.SCAN_LABEL, R.drawable.profile_onboarding_scan, R.string.profile_onboarding_scan_label, R.string.profile_onboarding_scan_label_description, R.string.profile_onboarding_scan_label_button, R.drawable.profile_onboarding_curve_2);
        } else if (ordinal == 2) {
            return ProfileOnboardingPagerFragment.newInstance(StepType.SEARCH_WINE, R.drawable.profile_onboarding_search, R.string.profile_onboarding_search_wine, R.string.profile_onboarding_search_wine_description, R.string.profile_onboarding_search_wine_button, R.drawable.profile_onboarding_curve_3);
        } else if (ordinal == 3) {
            return ProfileOnboardingPagerFragment.newInstance(StepType.RATE_WINE, R.drawable.profile_onboarding_rate, R.string.profile_onboarding_rate_wine, R.string.profile_onboarding_rate_wine_description, R.string.profile_onboarding_rate_wine_button, R.drawable.profile_onboarding_curve_4);
        } else if (ordinal == 4) {
            return ProfileOnboardingPagerFragment.newInstance(StepType.SET_PREF, R.drawable.profile_onboarding_prefs, R.string.profile_onboarding_set_pref, R.string.profile_onboarding_set_pref_description, R.string.profile_onboarding_set_pref_button, R.drawable.profile_onboarding_curve_5);
        } else if (ordinal == 5) {
            return ProfileOnboardingPagerFragment.newInstance(StepType.SCAN_LIST, R.drawable.profile_onboarding_winelist, R.string.profile_onboarding_scan_list, R.string.profile_onboarding_scan_list_description, R.string.profile_onboarding_scan_list_button, R.drawable.profile_onboarding_curve_2);
        } else if (ordinal == 6) {
            return ProfileOnboardingPagerFragment.newInstance(StepType.COMPARE_WINES, R.drawable.profile_onboarding_compare, R.string.profile_onboarding_compare_wines, R.string.profile_onboarding_compare_wines_description, R.string.profile_onboarding_compare_wines_button, R.drawable.profile_onboarding_curve_3);
        } else if (ordinal == 7) {
            return ProfileOnboardingPagerFragment.newInstance(StepType.FOLLOW_USER, R.drawable.profile_onboarding_follow, R.string.profile_onboarding_follow_user, R.string.profile_onboarding_follow_user_description, R.string.profile_onboarding_follow_user_button, R.drawable.profile_onboarding_curve_4);
        } else if (ordinal != 8) {
            return ProfileOnboardingPagerFragment.newInstance(StepType.CREATE_PROFILE, R.drawable.profile_onboarding_profile, R.string.profile_onboarding_create_profile, R.string.profile_onboarding_create_profile_description, R.string.profile_onboarding_create_profile_button, R.drawable.profile_onboarding_curve_1);
        } else {
            return ProfileOnboardingPagerFragment.newInstance(StepType.WISHLIST_WINE, R.drawable.profile_onboarding_wishlist, R.string.profile_onboarding_wishlist_wine, R.string.profile_onboarding_wishlist_wine_description, R.string.profile_onboarding_wishlist_wine_button, R.drawable.profile_onboarding_curve_5);
        }
    }

    /**
     * For BASIC, positions 1 to 4 give SCAN_LABEL, SEARCH_WINE, RATE_WINE and SET_PREF, and any
     * other position, including 0, gives CREATE_PROFILE. equals is called on the constant, so a
     * null type is safe and falls to the last branch.
     */
    public StepType getStepType(OnboardingType onboardingType, int position) {
        StepType stepType = StepType.CREATE_PROFILE;
        if (OnboardingType.BASIC.equals(onboardingType)) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        if (position != 4) {
                            return stepType;
                        }
                        return StepType.SET_PREF;
                    }
                    return StepType.RATE_WINE;
                }
                return StepType.SEARCH_WINE;
            }
            return StepType.SCAN_LABEL;
        } else if (OnboardingType.LEVEL_UP.equals(onboardingType)) {
            // Positions 1, 2 and 3 give COMPARE_WINES, FOLLOW_USER and WISHLIST_WINE, and any
            // other position, including 0, gives SCAN_LIST.
            return position != 1 ? position != 2 ? position != 3 ? StepType.SCAN_LIST : StepType.WISHLIST_WINE : StepType.FOLLOW_USER : StepType.COMPARE_WINES;
        } else {
            return stepType;
        }
    }

    @Override
    public int getCount() {
        if (this.onboardingType == null) {
            return 0;
        }
        // These counts cover positions 0 to 4 for BASIC and 0 to 3 otherwise; a type that is
        // neither BASIC nor LEVEL_UP gets 4 pages, all mapped to CREATE_PROFILE.
        return OnboardingType.BASIC.equals(this.onboardingType) ? 5 : 4;
    }
}
