/*
 * Routes a click to one of eleven numbered behaviors or a default, chosen by the integer action
 * fixed at construction and applied to the target object. onClick switches on action, casts target
 * to the single type its branch expects, and then opens another screen, moves a pager to a tab,
 * logs an analytics event, forwards the click to another view, or finishes an activity. Both
 * fields are final, so one instance always takes the same branch on the same object. The caller
 * must pair each action code with a target of the matching type, because every branch casts
 * without checking first.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.soltator.activities.FindFriendsActivity;
import com.soltator.activities.ReportInfoActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.marketsection.activities.ReportSubmittedActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.TasteProfileSearchSignalBaseActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePreferredStyleFragment;
import com.soltator.usercorrections.activities.EditWineActivity;

import app.merchandising.PreferenceTabsAdapter;
import app.market.PreferenceSuggestionsAdapter;
import app.wine.details.FriendsReviewsAdapter;
import app.filters.FilterType;
import payment.PaymentMethod;
import sections.PromoSection;
import app.questionnaire.Frequency;
import styles.WineStyleOption;
import analytics.Analytics;
import com.soltator.activities.SensorHostActivity;
import winesheet.WineActionSheet;
import ixdatix.MixedCaseBoxAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public final class FallbackActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 10 select a numbered case; any other value, negatives included, runs the default
     * branch that opens the friend finder.
     */
    public final int action;
    /**
     * Cast in every branch to the type that branch needs; a null target passes the cast and only
     * fails at requireNonNull or the first member access.
     */
    public final Object target;

    /**
     * Parameters arrive as target then action, the reverse of the field order.
     */
    public FallbackActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MixedCaseActivity mixedCaseActivity = (MixedCaseActivity) this.target;
                mixedCaseActivity.openPaymentMethod(PaymentMethod.CREDIT_CARD, false);
                return;
            }
            case 1: {
                // requireNonNull makes a null target fail here with NullPointerException before
                // any Intent is built.
                WineDetailBaseActivity wineDetailBaseActivity = (WineDetailBaseActivity) this.target;
                Objects.requireNonNull(wineDetailBaseActivity);
                Intent intent = new Intent();
                // The rating list is named by a class string, so a wrong name only shows up when
                // startActivity fails to resolve it.
                intent.setClassName(wineDetailBaseActivity, "com.soltator.activities.RatingListActivity");
                // SORT is overwritten with a one-element ArrayList holding the string "0"; whether
                // the activity's own map changes too depends on whether getSearchFilters returns
                // it or a copy.
                HashMap<FilterType, ArrayList<String>> searchFilters = wineDetailBaseActivity.getSearchFilters();
                searchFilters.put(FilterType.SORT, new ArrayList<>(Collections.singletonList(String.valueOf(0))));
                // Only a GRAPE object type adds HIDE_BLENDED; for other types the extra is left
                // out entirely rather than set to false.
                if (ObjectTypeId.GRAPE.equals(wineDetailBaseActivity.getObjectType())) {
                    intent.putExtra("HIDE_BLENDED", true);
                }
                // The static type is HashMap, which is Serializable, so this resolves to the
                // Serializable overload of putExtra.
                intent.putExtra("sort_and_filter_selection", searchFilters);
                wineDetailBaseActivity.startActivity(intent);
                return;
            }
            case 2: {
                ReportSubmittedActivityWithBottomSheetBehaviour reportSubmittedActivityWithBottomSheetBehaviour = (ReportSubmittedActivityWithBottomSheetBehaviour) this.target;
                // Lets a shared-element return transition play before the activity finishes, where
                // the platform supports one.
                reportSubmittedActivityWithBottomSheetBehaviour.supportFinishAfterTransition();
                return;
            }
            case 3: {
                TasteProfileSearchSignalBaseActivity tasteProfileSearchSignalBaseActivity = (TasteProfileSearchSignalBaseActivity) this.target;
                // Query and source are read from the activity when the click happens, so the
                // search repeats whatever was last stored there.
                tasteProfileSearchSignalBaseActivity.runSearch(tasteProfileSearchSignalBaseActivity.searchQuery, tasteProfileSearchSignalBaseActivity.searchSource);
                return;
            }
            case 4: {
                UserPreferenceActivity userPreferenceActivity = (UserPreferenceActivity) this.target;
                ViewPager2 viewPager = (ViewPager2) userPreferenceActivity.binding.pager;
                // The tab index comes from the adapter's getPosition rather than a fixed number,
                // and the scroll is animated; the pager's adapter must be a PreferenceTabsAdapter
                // or the cast throws.
                viewPager.setCurrentItem(((PreferenceTabsAdapter) viewPager.getAdapter()).getPosition(PreferenceTabsAdapter.Tab.ACHIEVEMENTS), true);
                return;
            }
            case 5: {
                MixedCaseBoxAdapter mixedCaseBoxAdapter = (MixedCaseBoxAdapter) this.target;
                Objects.requireNonNull(mixedCaseBoxAdapter);
                // The event is sent before navigating. Each status value falls back to null when
                // the status, the previous or next box, or that box's status is null, but
                // subscriptionInfo itself must be non-null.
                Analytics.getInstance().trackAnalyticsEvent(Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION,
                        "Club ID", mixedCaseBoxAdapter.timestamp,
                        "Subscription status", mixedCaseBoxAdapter.subscriptionInfo.status != null ? mixedCaseBoxAdapter.subscriptionInfo.status.getTrackingName() : null,
                        "Previous box status", mixedCaseBoxAdapter.subscriptionInfo.boxPrevious != null && mixedCaseBoxAdapter.subscriptionInfo.boxPrevious.status != null ? mixedCaseBoxAdapter.subscriptionInfo.boxPrevious.status.getTrackingName() : null,
                        "Next box status", mixedCaseBoxAdapter.subscriptionInfo.boxNext != null && mixedCaseBoxAdapter.subscriptionInfo.boxNext.status != null ? mixedCaseBoxAdapter.subscriptionInfo.boxNext.status.getTrackingName() : null,
                        "Type", "Subscription management",
                        "Action", "Box content");
                // Starts the mixed case screen from the adapter's activity, handing over the
                // adapter's mixedCase under the mixed_case key.
                Intent intent2 = new Intent(mixedCaseBoxAdapter.activity, MixedCaseActivity.class);
                intent2.putExtra("mixed_case", mixedCaseBoxAdapter.mixedCase);
                mixedCaseBoxAdapter.activity.startActivity(intent2);
                return;
            }
            case 6: {
                PromoSection.ViewHolder viewHolder = (PromoSection.ViewHolder) this.target;
                // The action button's own click handling runs first; the dismiss view is then
                // hidden and its listener cleared so it cannot be clicked again.
                viewHolder.actionButton.performClick();
                viewHolder.dismissView.setVisibility(View.GONE);
                viewHolder.dismissView.setOnClickListener(null);
                return;
            }
            case 7: {
                PreferenceSuggestionsAdapter preferenceSuggestionsSection = (PreferenceSuggestionsAdapter) this.target;
                Objects.requireNonNull(preferenceSuggestionsSection);
                // Logs the band action, then opens the preference screen from the section's
                // context with no extras.
                Analytics.getInstance().trackAnalyticsEvent(Analytics.AnalyticsEvent.MARKET_ACTION_BAND,
                        "Band type", "Preference suggestions",
                        "Action", "Go to taste profile");
                Intent intent3 = new Intent(preferenceSuggestionsSection.context, UserPreferenceActivity.class);
                preferenceSuggestionsSection.context.startActivity(intent3);
                return;
            }
            case 8: {
                TasteProfileQuestionnaireAlternativeStyleFragment tasteProfileQuestionnaireAlternativeStyleFragment = (TasteProfileQuestionnaireAlternativeStyleFragment) this.target;
                // Hands the clicked view to the fragment with SOMETIMES; MultiActionClickListener
                // case 7 does the same with RARELY.
                tasteProfileQuestionnaireAlternativeStyleFragment.bindOptionClicks(view, Frequency.SOMETIMES);
                return;
            }
            case 9: {
                TasteProfileQuestionnairePreferredStyleFragment tasteProfileQuestionnairePreferredStyleFragment = (TasteProfileQuestionnairePreferredStyleFragment) this.target;
                Objects.requireNonNull(tasteProfileQuestionnairePreferredStyleFragment);
                // Same pattern on the preferred-style fragment, passing the SPARKLING option with
                // the clicked view.
                tasteProfileQuestionnairePreferredStyleFragment.bindOptionClicks(view, WineStyleOption.SPARKLING);
                return;
            }
            case 10: {
                WineActionSheet wineActionSheet = (WineActionSheet) this.target;
                Objects.requireNonNull(wineActionSheet);
                // The edit event is logged on every click, with a null vintage id when there is no
                // item, even if nothing else follows.
                Analytics.getInstance().trackAnalyticsEvent(Analytics.AnalyticsEvent.WINE_BUTTON_EDIT, "Vintage id", wineActionSheet.item != null ? wineActionSheet.item.getVintage_id() : null);
                // With neither item nor vintage the click only logs and the sheet stays open;
                // otherwise a screen may be started and the sheet is always dismissed.
                if (wineActionSheet.item != null || wineActionSheet.vintage != null) {
                    // No item means a vintage is present here, so ReportInfoActivity gets only
                    // VINTAGE_ID.
                    if (wineActionSheet.item == null) {
                        Intent intent4 = new Intent(wineActionSheet.getActivity(), ReportInfoActivity.class);
                        if (wineActionSheet.vintage != null) {
                            intent4.putExtra("VINTAGE_ID", wineActionSheet.vintage.getId());
                        }
                        if (wineActionSheet.getActivity() != null) {
                            wineActionSheet.getActivity().startActivityForResult(intent4, WineActionSheet.REQUEST_CODE);
                            // Only this path also sets the host activity's own result to
                            // RESULT_OK, right after launching the report screen.
                            wineActionSheet.getActivity().setResult(Activity.RESULT_OK);
                        }
                    } else {
                        // An item lacking its local vintage is refreshed before the target screen
                        // is chosen.
                        if (wineActionSheet.item.getLocal_vintage() == null) {
                            wineActionSheet.item.refresh();
                        }
                        // The helper's boolean picks the screen: false opens ReportInfoActivity
                        // with VINTAGE_ID and LOCAL_USER_VINTAGE_ID where available, true opens
                        // EditWineActivity with only the local id.
                        if (!com.google.android.play.core.assetpacks.y0_2.H()) {
                            Intent intent5 = new Intent(wineActionSheet.getActivity(), ReportInfoActivity.class);
                            if (wineActionSheet.vintage != null) {
                                intent5.putExtra("VINTAGE_ID", wineActionSheet.vintage.getId());
                            }
                            if (wineActionSheet.item != null) {
                                intent5.putExtra("LOCAL_USER_VINTAGE_ID", wineActionSheet.item.getLocal_id());
                            }
                            // Every launch here uses WineActionSheet.REQUEST_CODE so the host can
                            // match the result; with no attached activity nothing starts but the
                            // sheet is still dismissed.
                            if (wineActionSheet.getActivity() != null) {
                                wineActionSheet.getActivity().startActivityForResult(intent5, WineActionSheet.REQUEST_CODE);
                            }
                        } else {
                            Intent intent6 = new Intent(wineActionSheet.getActivity(), EditWineActivity.class);
                            intent6.putExtra("LOCAL_USER_VINTAGE_ID", wineActionSheet.item.getLocal_id());
                            if (wineActionSheet.getActivity() != null) {
                                wineActionSheet.getActivity().startActivityForResult(intent6, WineActionSheet.REQUEST_CODE);
                            }
                        }
                    }
                    wineActionSheet.dismiss();
                    return;
                }
                return;
            }
            default: {
                FriendsReviewsAdapter friendsReviewsAdapter = (FriendsReviewsAdapter) this.target;
                Objects.requireNonNull(friendsReviewsAdapter);
                // Reached for any action outside 0 to 10. The event is logged before the listener
                // is checked, so a null listener still records it and then throws at
                // requireNonNull.
                Analytics.getInstance().trackAnalyticsEvent(Analytics.AnalyticsEvent.WINE_BUTTON_ADD_FRIENDS);
                // The adapter's listener must be a SensorHostActivity; it serves as both the
                // Context and the starter for FindFriendsActivity.
                Activity hostActivity = (SensorHostActivity) friendsReviewsAdapter.listener;
                Objects.requireNonNull(hostActivity);
                hostActivity.startActivity(new Intent(hostActivity, FindFriendsActivity.class));
                return;
            }
        }
    }
}
