/*
 * Dispatches a click to one of twelve numbered behaviors or a default, picked by the integer
 * action fixed at construction and applied to the target object. onClick casts target to the type
 * its branch expects and then switches a pager tab, logs analytics, opens another screen, clears
 * the user's logo, plays an adventure start animation, or applies filters and leaves the filter
 * screen. Several branches log an analytics event alongside their navigation, and most read state
 * from the target at click time rather than when the listener was built. Action and target must be
 * paired correctly, since a mismatched target makes the cast throw.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.soltator.CoreApplication;
import com.soltator.activities.AddWineActivity;
import com.soltator.activities.SensorHostActivity;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.marketsection.UpsellingFragment;
import com.soltator.marketsection.activities.RegionPageDetailActivity;
import com.soltator.marketsection.activities.TasteProfileQuestionnaireActivity;
import com.soltator.marketsection.activities.TasteProfileSearchActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.IxdaTixManagementPreviewActivity;
import com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity2;
import com.soltator.marketsection.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;
import com.soltator.settings.LogoPreference;
import com.soltator.views.PicassoHelper;
import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.activities.WineAdventureActivity;
import com.soltator.wineexplorer.activities.MoreFiltersActivity;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.DeleteUserPhotoWorker;

import workqueue.UniqueWorkPolicy;

import app.checkout.CheckoutNavigator;
import app.merchandising.PreferenceTabsAdapter;
import app.navigation.FilterNavigator;
import app.navigation.SupportLinks;
import app.wine.details.FriendsReviewsAdapter;
import org.greenrobot.eventbus.EventBus;
import events.ScrollEvent;
import analytics.Analytics;
import session.UserSession;
import app.adventures.AdventureManager;
import blur.BlurTransform;
import blurconfig.BlurOptions;
import filteranalytics.FilterAnalytics;
import winesheet.WineActionSheet;
import helpers.OnboardingHelper;
import helpers.ShipmentHelper;
import sections.RegionCardSection;
import upselling.UpsellingSection;
import app.questionnaire.Frequency;
import ixdatix.BandSection;
import ixdatix.BandSectionBase;
import ixdatix.MixedCaseBoxAdapter;
import ixdatix.IxdaTixSignupSection;

import java.util.Objects;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 11 select a numbered case; anything else runs the default, which applies the
     * filter screen's selections and leaves it.
     */
    public final int action;
    /**
     * Each branch casts this to its own type; a mismatch throws ClassCastException and a null
     * target fails at requireNonNull or the first member access.
     */
    public final Object target;

    /**
     * Takes target first and action second, the reverse of the field order.
     */
    public MultiActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                UserPreferenceActivity activity = (UserPreferenceActivity) this.target;
                ViewPager2 viewPager = (ViewPager2) activity.binding.pager;
                // Looks up the TRIED tab's index through the adapter and scrolls there with
                // animation, as FallbackActionClickListener does for ACHIEVEMENTS.
                viewPager.setCurrentItem(((PreferenceTabsAdapter) viewPager.getAdapter()).getPosition(PreferenceTabsAdapter.Tab.TRIED), true);
                return;
            }
            case 1: {
                IxdaTixManagementPreviewActivity activity2 = (IxdaTixManagementPreviewActivity) this.target;
                Objects.requireNonNull(activity2);
                // Logs a contact action with the club id and the same null-guarded status fields
                // the box adapter uses, then calls SupportLinks.showSignIn with the activity; club
                // and subscriptionInfo must be non-null.
                Analytics.getInstance().trackAnalyticsEvent(Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION,
                        "Club ID", activity2.club.id,
                        "Subscription status", activity2.subscriptionInfo.status != null ? activity2.subscriptionInfo.status.getTrackingName() : null,
                        "Previous box status", activity2.subscriptionInfo.boxPrevious != null && activity2.subscriptionInfo.boxPrevious.status != null ? activity2.subscriptionInfo.boxPrevious.status.getTrackingName() : null,
                        "Next box status", activity2.subscriptionInfo.boxNext != null && activity2.subscriptionInfo.boxNext.status != null ? activity2.subscriptionInfo.boxNext.status.getTrackingName() : null,
                        "Type", "Subscription management",
                        "Action", "Contact Acme");
                SupportLinks.showSignIn(activity2);
                return;
            }
            case 2: {
                BandSectionBase bandSection = (BandSection) this.target;
                Objects.requireNonNull(bandSection);
                // Posts a ScrollEvent on the default EventBus for any registered subscriber to act
                // on, then logs the click with the band's position; this branch starts no screen
                // itself.
                EventBus.getDefault().post(new ScrollEvent(1));
                Analytics.getInstance().trackAnalyticsEvent(Analytics.AnalyticsEvent.MARKET_ACTION_BAND,
                        "Band type", "WE search",
                        "Action", "Show me",
                        "Position of the band", bandSection.getPosition());
                return;
            }
            case 3: {
                MixedCaseBoxAdapter mixedCaseBoxAdapter = (MixedCaseBoxAdapter) this.target;
                // With no box title the click does nothing at all, not even the analytics event.
                if (mixedCaseBoxAdapter.boxTitle != null) {
                    Analytics.getInstance().trackAnalyticsEvent(Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION,
                            "Club ID", mixedCaseBoxAdapter.timestamp,
                            "Subscription status", mixedCaseBoxAdapter.subscriptionInfo.status != null ? mixedCaseBoxAdapter.subscriptionInfo.status.getTrackingName() : null,
                            "Previous box status", mixedCaseBoxAdapter.subscriptionInfo.boxPrevious != null && mixedCaseBoxAdapter.subscriptionInfo.boxPrevious.status != null ? mixedCaseBoxAdapter.subscriptionInfo.boxPrevious.status.getTrackingName() : null,
                            "Next box status", mixedCaseBoxAdapter.subscriptionInfo.boxNext != null && mixedCaseBoxAdapter.subscriptionInfo.boxNext.status != null ? mixedCaseBoxAdapter.subscriptionInfo.boxNext.status.getTrackingName() : null,
                            "Type", "Subscription management",
                            "Action", "Track order");
                    String boxTitle = mixedCaseBoxAdapter.boxTitle;
                    // The adapter's callback must be a IxdaTixSubscriptionManagementActivity2.
                    // The event above is sent even when canTrackOrder() then refuses.
                    IxdaTixSubscriptionManagementActivity2 managementActivity = (IxdaTixSubscriptionManagementActivity2) mixedCaseBoxAdapter.callback;
                    // Tracking opens with the box title and the activity's shipment list only when
                    // canTrackOrder returns true; otherwise the click ends after logging.
                    if (managementActivity.canTrackOrder()) {
                        ShipmentHelper.openTracking(managementActivity, boxTitle, managementActivity.shipments.shipments);
                    }
                    return;
                }
                return;
            }
            case 4: {
                IxdaTixSignupSection ixdaTixSignupSection = (IxdaTixSignupSection) this.target;
                Objects.requireNonNull(ixdaTixSignupSection);
                // A finished onboarding sends the user to the questionnaire with the taste profile
                // extra false; otherwise the taste profile search opens. The signup event is
                // logged after either launch, with the section's page.
                if (OnboardingHelper.isOnboardingComplete()) {
                    Intent intent = new Intent(ixdaTixSignupSection.context, TasteProfileQuestionnaireActivity.class);
                    intent.putExtra("taste profile", false);
                    ixdaTixSignupSection.context.startActivity(intent);
                } else {
                    ixdaTixSignupSection.context.startActivity(new Intent(ixdaTixSignupSection.context, TasteProfileSearchActivity.class));
                }
                Analytics.getInstance().trackAnalyticsEvent(Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION,
                        "Club ID", ixdaTixSignupSection.clubId,
                        "Type", "Signup",
                        "Page", ixdaTixSignupSection.getPage(),
                        "Action", "Shop onboarding");
                return;
            }
            case 5: {
                RegionCardSection regionCardSection = (RegionCardSection) this.target;
                Objects.requireNonNull(regionCardSection);
                // Opens the region detail page, passing this card's region id as object_id; region
                // must be non-null.
                Intent intent2 = new Intent(regionCardSection.activity, RegionPageDetailActivity.class);
                intent2.putExtra("object_id", regionCardSection.region.getId());
                regionCardSection.activity.startActivity(intent2);
                return;
            }
            case 6: {
                UpsellingSection.Holder holder = (UpsellingSection.Holder) this.target;
                UpsellingFragment upsellingFragment = (UpsellingFragment) holder;
                CheckoutNavigator.open(upsellingFragment.wineId, upsellingFragment.source);
                return;
            }
            case 7: {
                TasteProfileQuestionnaireAlternativeStyleFragment tasteProfileQuestionnaireAlternativeStyleFragment = (TasteProfileQuestionnaireAlternativeStyleFragment) this.target;
                // Hands the clicked view to the fragment with RARELY; FallbackActionClickListener
                // case 8 passes SOMETIMES.
                tasteProfileQuestionnaireAlternativeStyleFragment.bindOptionClicks(view, Frequency.RARELY);
                return;
            }
            case 8: {
                LogoPreference logoPreference = (LogoPreference) this.target;
                Objects.requireNonNull(logoPreference);
                // Removal runs in order: the stored logo preference, the user's local image data,
                // a queued DeleteUserPhotoWorker, and finally the placeholder in the view, so the
                // screen shows the cleared state at once.
                CoreApplication.instance.getPreferences().edit().remove("pref_key_logo").apply();
                User currentUser = UserSession.getCurrentUser();
                // With no current user, only the preference key, the queued worker and the
                // placeholder change.
                if (currentUser != null) {
                    WineImage wineImage = currentUser.getWineImage();
                    if (wineImage != null) {
                        wineImage.delete();
                    }
                    // image_id is cleared and the user saved whether or not a WineImage existed to
                    // delete.
                    currentUser.setImage_id(null);
                    currentUser.update();
                }
                // Queued under the unique name queue_user_photo with the REPLACE policy even when
                // no user was found.
                ConnectedWorker.enqueueUnique("queue_user_photo", androidx.work.b_2.c, DeleteUserPhotoWorker.class, UniqueWorkPolicy.REPLACE);
                logoPreference.logoView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
                return;
            }
            case 9: {
                WineAdventureActivity wineAdventureActivity = (WineAdventureActivity) this.target;
                Objects.requireNonNull(wineAdventureActivity);
                UserAdventure userAdventure = AdventureManager.getInstance().getUserAdventure(wineAdventureActivity.adventureId);
                // Only an adventure that exists and is still NOT_STARTED is saved; a missing or
                // already started one is left as is.
                if (userAdventure != null && Progress.ProgressStatus.NOT_STARTED.equals(userAdventure.progress.status)) {
                    AdventureManager.getInstance().saveAdventure(userAdventure);
                }
                Drawable drawable = wineAdventureActivity.adventureImage.getDrawable();
                // With no drawable yet the blur is skipped but the animation below still runs; the
                // cast treats any drawable present as a BitmapDrawable.
                if (drawable != null) {
                    // Blur the current image in place (radius 10, sampling 2)
                    Context context = wineAdventureActivity.adventureImage.getContext();
                    new View(context).setTag("a");
                    BlurOptions blurOptions = new BlurOptions();
                    blurOptions.radius = 10;
                    blurOptions.sampling = 2;
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    // The composer writes the blurred result back into the same image view the
                    // bitmap was taken from.
                    new BlurTransform.ImageComposer(context, bitmap, blurOptions, false, null).into(wineAdventureActivity.adventureImage);
                }
                ((MotionLayout) wineAdventureActivity.findViewById(R.id.motion_layout)).transitionToEnd();
                // Both step views animate after the motion layout is sent to its end state.
                wineAdventureActivity.animateView(wineAdventureActivity.firstStepView);
                wineAdventureActivity.animateView(wineAdventureActivity.secondStepView);
                Integer num = wineAdventureActivity.progressValue;
                // A null progressValue is shown as 0.
                wineAdventureActivity.showProgress(num != null ? num.intValue() : 0);
                return;
            }
            case 10: {
                WineActionSheet wineActionSheet = (WineActionSheet) this.target;
                Objects.requireNonNull(wineActionSheet);
                Intent intent3 = new Intent(wineActionSheet.getActivity(), AddWineActivity.class);
                // item is read without a null check, so this action needs a sheet that has an
                // item; its local id goes out as local_wine_id with a flag marking the sheet as
                // the source.
                intent3.putExtra("local_wine_id", wineActionSheet.item.getLocal_id());
                intent3.putExtra("ARG_IS_FROM_ACTION_SHEET", true);
                if (wineActionSheet.getActivity() != null) {
                    wineActionSheet.getActivity().startActivityForResult(intent3, WineActionSheet.REQUEST_CODE);
                }
                // The sheet is dismissed even if it had no activity and nothing was started.
                wineActionSheet.dismiss();
                return;
            }
            case 11: {
                ((SensorHostActivity) ((FriendsReviewsAdapter) this.target).listener).openReviews(null, false, false, false);
                return;
            }
            default: {
                MoreFiltersActivity moreFiltersActivity = (MoreFiltersActivity) this.target;
                // Both calls run before filters is read below, so the logged values and the
                // navigation use the state they leave behind.
                moreFiltersActivity.readFilters();
                moreFiltersActivity.refreshResults();
                // Price minimum and maximum are unboxed with floatValue and must be non-null,
                // while a null average rating is logged as 0.
                FilterAnalytics.getInstance().trackFindWines(Analytics.AnalyticsEvent.FULL_FILTERS_LIST_BUTTON_FIND_WINES, moreFiltersActivity.filters.getWine_types(), moreFiltersActivity.filters.getPrice_range_minimum().floatValue(), moreFiltersActivity.filters.getPrice_range_maximum().floatValue(), moreFiltersActivity.filters.getAverage_rating() != null ? moreFiltersActivity.filters.getAverage_rating().floatValue() : 0.0f, moreFiltersActivity.filters.getWine_style_ids(), moreFiltersActivity.filters.getRegion_ids(), moreFiltersActivity.filters.getGrape_ids(), moreFiltersActivity.filters.getCountry_codes(), moreFiltersActivity.filters.getFood_pairing_ids(), moreFiltersActivity.filters.getWine_years(), moreFiltersActivity.filters.getWsa(), moreFiltersActivity.filters.getNatural(), moreFiltersActivity.filters.getBottle_size_ids());
                // The navigator gets every selection field by field, including wsaYear, which the
                // analytics call does not take, and navigate runs before this screen finishes.
                FilterNavigator filterNavigator = new FilterNavigator(moreFiltersActivity);
                filterNavigator.styleIds = moreFiltersActivity.filters.getWine_style_ids();
                filterNavigator.wineTypes = moreFiltersActivity.filters.getWine_types();
                filterNavigator.countryCodes = moreFiltersActivity.filters.getCountry_codes();
                filterNavigator.grapeIds = moreFiltersActivity.filters.getGrape_ids();
                filterNavigator.foodPairingIds = moreFiltersActivity.filters.getFood_pairing_ids();
                filterNavigator.regionIds = moreFiltersActivity.filters.getRegion_ids();
                filterNavigator.bottleSizeIds = moreFiltersActivity.filters.getBottle_size_ids();
                filterNavigator.averageRating = moreFiltersActivity.filters.getAverage_rating();
                filterNavigator.wineYears = moreFiltersActivity.filters.getWine_years();
                filterNavigator.wsa = moreFiltersActivity.filters.getWsa();
                filterNavigator.wsaYear = moreFiltersActivity.filters.getWsa_year();
                filterNavigator.natural = moreFiltersActivity.filters.getNatural();
                filterNavigator.priceMin = moreFiltersActivity.filters.getPrice_range_minimum();
                filterNavigator.priceMax = moreFiltersActivity.filters.getPrice_range_maximum();
                filterNavigator.source = moreFiltersActivity.sourceView;
                filterNavigator.navigate();
                // Closes the filter screen after navigating, letting any return transition play
                // first.
                moreFiltersActivity.supportFinishAfterTransition();
                return;
            }
        }
    }
}
