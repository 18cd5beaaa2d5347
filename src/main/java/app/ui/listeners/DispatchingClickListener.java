/*
 * Turns one click into one of thirteen screen actions, chosen by the integer kind given at
 * construction: kinds 0 to 12 each have their own branch, and any other value is handled as the
 * scan-location dialog. Each branch casts target to the type it expects, reads that object's
 * fields or calls its methods, and usually logs an analytics event before starting an activity,
 * showing a dialog or posting an event. A target of the wrong type for its kind fails with a
 * ClassCastException only when the click arrives, not at construction. The listener keeps no state
 * of its own besides these two final fields.
 */
package app.ui.listeners;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.soltator.activities.ScannedAtActivity;
import com.soltator.activities.ScannedAtOfflineActivity;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixBox;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.GrapePageDetailActivity;
import com.soltator.marketsection.activities.ReasonActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.StylePageDetailActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.IxdaTixManagementPreviewActivity;
import com.soltator.marketsection.activities.IxdaTixPresentationActivity;
import com.soltator.marketsection.activities.IxdaTixPreviewBaseActivity;
import com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity2;
import com.soltator.marketsection.fragments.OnboardingMessageFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnaireCompleteFragment;
import com.soltator.marketsection.fragments.IxdaTixMaximumPricePickerBottomSheetDialogFragment;
import com.soltator.usercorrections.activities.EditWineActivity;
import com.soltator.views.KenBurnsButton;
import com.soltator.wine_adventure.activities.WineAdventureActivity;

import java.io.Serializable;
import java.util.Objects;

import app.adventure.list.AdventureFooterHolder;
import blur.BlurTransform;
import blurconfig.BlurOptions;
import app.adventure.ui.AdventurePreviewActivity;
import analytics.Analytics;
import app.checkout.ListAnimationHelper;
import app.events.NavigationEvent;
import app.market.LastCardBand;
import app.merchandising.IxdaTixSubscriptionFlow;
import app.scan.ScanLocationDialog;
import app.search.LearnButtonBinder;
import ixdatix.MaximumPriceBinder;
import ixdatix.OnHoldStatusBinder;
import ixdatix.SubscriptionBinder;
import org.greenrobot.eventbus.EventBus;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it must be paired with a target of the matching type.
     */
    public final int kind;
    /**
     * The object a branch acts on, such as an activity, fragment, view holder, binder or dialog,
     * depending on kind.
     */
    public final Object target;

    public DispatchingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Switches the preference screen to the styles tab, shows the style list and
                // relabels the add button to match that tab.
                UserPreferenceActivity preferenceActivity = (UserPreferenceActivity) target;
                preferenceActivity.selectTab(R.id.styles);
                preferenceActivity.showItems(preferenceActivity.styles);
                ((ExtendedFloatingActionButton) preferenceActivity.binding.addButton).setText(R.string.add_a_style);
                return;
            case 1:
                IxdaTixPresentationActivity presentationActivity = (IxdaTixPresentationActivity) target;
                Objects.requireNonNull(presentationActivity);
                // Builds an animation that moves the clicked view's centre onto the Ken Burns
                // button's centre and stretches it to the button's width. For example, a button at
                // x=100 with width 200 has its centre at 200, and a view at x=40 with width 80 has
                // its centre at 80, so the view slides 120 to the right and scales to 200/80 =
                // 2.5.
                float[] translations = new float[2];
                translations[0] = 0.0f;
                float f = ((KenBurnsButton) presentationActivity.binding.kenBurnsButton).getX();
                float width = (((KenBurnsButton) presentationActivity.binding.kenBurnsButton).getWidth() / 2.0f) + f;
                float x = view.getX();
                translations[1] = width - (x + (view.getWidth() / 2.0f));
                // The (float) cast applies to the button width before the division, so the scale
                // is a float ratio and not an integer quotient; translationY ends at the vertical
                // offset between the button's top and the view's top.
                ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("translationX", translations), PropertyValuesHolder.ofFloat("translationY", 0.0f, (((KenBurnsButton) presentationActivity.binding.kenBurnsButton).getY() - view.getY())), PropertyValuesHolder.ofFloat("scaleX", 1.0f, (float) ((KenBurnsButton) presentationActivity.binding.kenBurnsButton).getWidth() / view.getWidth()));
                ofPropertyValuesHolder.setDuration(250);
                ofPropertyValuesHolder.start();
                // PresentationAnimatorListener receives the animation's lifecycle callbacks; what
                // happens once the animation completes is up to that listener.
                ofPropertyValuesHolder.addListener(new PresentationAnimatorListener(presentationActivity, view));
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Club ID", presentationActivity.clubId, "Type", "Signup", "Page", "Get to know the basics", "Action", "Next USP");
                return;
            case 2:
                IxdaTixPreviewBaseActivity previewActivity = (IxdaTixPreviewBaseActivity) target;
                previewActivity.onContinueClicked();
                return;
            case 3:
                // Opens the maximum-price picker sheet for this club, passing the club id and the
                // subscription info through the argument bundle under the keys the fragment reads.
                MaximumPriceBinder priceBinder = (MaximumPriceBinder) target;
                long j = priceBinder.ixdaTix.id;
                IxdaTixSubscriptionInfo ixdaTixSubscriptionInfo = priceBinder.subscriptionInfo;
                IxdaTixMaximumPricePickerBottomSheetDialogFragment ixdaTixMaximumPricePickerBottomSheetDialogFragment = new IxdaTixMaximumPricePickerBottomSheetDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("wine_club_id", j);
                bundle.putSerializable("wine club sub info", ixdaTixSubscriptionInfo);
                ixdaTixMaximumPricePickerBottomSheetDialogFragment.setArguments(bundle);
                ixdaTixMaximumPricePickerBottomSheetDialogFragment.show(priceBinder.activity.getSupportFragmentManager(), "Select Sub Price");
                return;
            case 4: {
                // The binder's listener must be a IxdaTixSubscriptionManagementActivity2, because
                // the preview screen is launched through its previewLauncher.
                OnHoldStatusBinder onHoldStatusBinder = (OnHoldStatusBinder) this.target;
                IxdaTixSubscriptionFlow.SubscriptionFlowListener subscriptionFlowListener = onHoldStatusBinder.listener;
                IxdaTix ixdaTix = onHoldStatusBinder.ixdaTix;
                IxdaTixSubscriptionInfo ixdaTixSubscriptionInfo2 = onHoldStatusBinder.subscriptionInfo;
                IxdaTixSubscriptionManagementActivity2 toSubscriptionFlowListener = (IxdaTixSubscriptionManagementActivity2) subscriptionFlowListener;
                Objects.requireNonNull(toSubscriptionFlowListener);
                // The subscription info must be non-null here. Status and both boxes may each be
                // null, and the analytics call then sends null for that field instead of throwing.
                SubscriptionStatus status = ixdaTixSubscriptionInfo2.status;
                IxdaTixBox boxPrevious = ixdaTixSubscriptionInfo2.boxPrevious;
                IxdaTixBox boxNext = ixdaTixSubscriptionInfo2.boxNext;
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION, "Club ID", ixdaTix.id, "Subscription status", status != null ? status.getTrackingName() : null, "Previous box status", boxPrevious != null && boxPrevious.status != null ? boxPrevious.status.getTrackingName() : null, "Next box status", boxNext != null && boxNext.status != null ? boxNext.status.getTrackingName() : null, "Type", "Subscription management", "Action", "See your new selection");
                Intent intent = new Intent(toSubscriptionFlowListener, IxdaTixManagementPreviewActivity.class);
                intent.putExtra("wine_club_id", ixdaTix.id);
                intent.putExtra("wine_club_subscription_info", ixdaTixSubscriptionInfo2);
                IxdaTixBox ixdaTixBox = ixdaTixSubscriptionInfo2.boxPrevious;
                // A previous box in PREVIEW_ERROR state marks this launch as coming from the
                // previous-order-issue flow.
                if (ixdaTixBox != null && BoxStatus.PREVIEW_ERROR.equals(ixdaTixBox.status)) {
                    intent.putExtra("FROM_WINE_CLUB_PRV_ORDER_ISSUE_FLOW", true);
                }
                intent.putExtra("selected_wine_club_option_index", ListAnimationHelper.selectedOptionIndex(ixdaTix, ixdaTixSubscriptionInfo2));
                // shippingAddress must be non-null, or this line throws; if the map has no "state"
                // key, the extra is null.
                intent.putExtra("pref_key_state", ixdaTixSubscriptionInfo2.shippingAddress.get("state"));
                toSubscriptionFlowListener.resultLauncher.launch(intent, null);
                return;
            }
            case 5: {
                SubscriptionBinder subscriptionBinder = (SubscriptionBinder) this.target;
                ReasonActivityWithBottomSheetBehaviour.ReasonType reasonType = ReasonActivityWithBottomSheetBehaviour.ReasonType.SKIP;
                // Clears any reason, sub-reason and feedback left over from an earlier flow, so
                // the reason screen starts empty and the result is read as a SKIP reason.
                IxdaTixSubscriptionManagementActivity2 ixdaTixSubscriptionManagementActivity2 = (IxdaTixSubscriptionManagementActivity2) subscriptionBinder.listener;
                ixdaTixSubscriptionManagementActivity2.selectedReason = null;
                ixdaTixSubscriptionManagementActivity2.selectedSubReason = null;
                ixdaTixSubscriptionManagementActivity2.feedbackText = null;
                ixdaTixSubscriptionManagementActivity2.reasonType = reasonType;
                SubscriptionStatus status = ixdaTixSubscriptionManagementActivity2.subscriptionInfo.status;
                IxdaTixBox boxPrevious = ixdaTixSubscriptionManagementActivity2.subscriptionInfo.boxPrevious;
                IxdaTixBox boxNext = ixdaTixSubscriptionManagementActivity2.subscriptionInfo.boxNext;
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_SHOW, "Club ID", ixdaTixSubscriptionManagementActivity2.ixdaTix.id, "Subscription status", status != null ? status.getTrackingName() : null, "Previous box status", boxPrevious != null && boxPrevious.status != null ? boxPrevious.status.getTrackingName() : null, "Next box status", boxNext != null && boxNext.status != null ? boxNext.status.getTrackingName() : null, "Type", "Skipping reasons");
                Intent intent = new Intent(ixdaTixSubscriptionManagementActivity2, ReasonActivityWithBottomSheetBehaviour.class);
                intent.putExtra("WINE_CLUB_REASON_TYPE", reasonType);
                // The chosen reason comes back through onActivityResult with request code 9006.
                ixdaTixSubscriptionManagementActivity2.startActivityForResult(intent, 9006);
                return;
            }
            case 6:
                RecyclerView.ViewHolder holder = (LastCardBand.LastCardHolder) this.target;
                // Posts a navigation request on the default EventBus, to be handled by whichever
                // subscriber is registered for NavigationEvent.
                EventBus.getDefault().post(new NavigationEvent(1));
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is no
                // longer bound, and that value would then be logged as the band position.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "WE search", "Action", "Show me", "Position of the band", holder.getAdapterPosition());
                return;
            case 7:
                ((OnboardingMessageFragment) target).callback.next();
                return;
            case 8:
                TasteProfileQuestionnaireCompleteFragment completeFragment = (TasteProfileQuestionnaireCompleteFragment) target;
                Objects.requireNonNull(completeFragment);
                Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ONBOARDING_ACTION, "Action", "Taste profile", "Type", "Success page");
                completeFragment.startActivity(new Intent(completeFragment.getActivity(), UserPreferenceActivity.class));
                return;
            case 9:
                LearnButtonBinder learnButtonBinder = (LearnButtonBinder) target;
                Objects.requireNonNull(learnButtonBinder);
                Analytics analytics = Analytics.getInstance();
                Analytics.AnalyticsEvent event = Analytics.AnalyticsEvent.SEARCH_BUTTON_LEARN;
                Serializable[] params = new Serializable[4];
                params[0] = "Type";
                // A grape takes priority over a wine style. When both are null, the event is still
                // tracked with a null type and a null id, and no screen opens.
                params[1] = learnButtonBinder.grape != null ? "Grape" : learnButtonBinder.wineStyle != null ? "Regional Style" : null;
                params[2] = "Object ID";
                Long objectId = null;
                Grape grape = learnButtonBinder.grape;
                if (grape != null) {
                    objectId = grape.getId();
                } else {
                    WineStyle wineStyle = learnButtonBinder.wineStyle;
                    if (wineStyle != null) {
                        objectId = wineStyle.getId();
                    }
                }
                params[3] = objectId;
                analytics.track(event, params);
                Intent intent2 = null;
                // Chooses the detail screen by the same priority as the analytics type: the grape
                // page, or else the style page with its description collapsed.
                if (learnButtonBinder.grape != null) {
                    intent2 = new Intent(learnButtonBinder.context, GrapePageDetailActivity.class);
                    intent2.putExtra("object_id", learnButtonBinder.grape.getId());
                } else if (learnButtonBinder.wineStyle != null) {
                    intent2 = new Intent(learnButtonBinder.context, StylePageDetailActivity.class);
                    intent2.putExtra("object_id", learnButtonBinder.wineStyle.getId());
                    intent2.putExtra("IS_DESCRIPTION_EXPANDED", false);
                    intent2.putExtra("from", LearnButtonBinder.class.getSimpleName());
                }
                if (intent2 != null) {
                    learnButtonBinder.context.startActivity(intent2);
                    return;
                }
                return;
            case 10:
                EditWineActivity editWineActivity = (EditWineActivity) target;
                editWineActivity.onSaveClicked();
                return;
            case 11:
                AdventurePreviewActivity adventureActivity = (AdventurePreviewActivity) target;
                // The cast assumes the cover holds a BitmapDrawable; any other drawable type
                // throws. When the cover has no drawable, the blur is skipped and the adventure
                // still opens.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) adventureActivity.coverImage.getDrawable();
                if (bitmapDrawable != null) {
                    Context context = adventureActivity.coverImage.getContext();
                    new View(context).setTag("a");
                    // Blurs the current cover bitmap with radius 10 and sampling 2 and writes the
                    // result back into the same image view, before the adventure screen starts.
                    BlurOptions factor = new BlurOptions();
                    factor.radius = 10;
                    factor.sampling = 2;
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    new BlurTransform.ImageComposer(context, bitmap, factor, false, null).into(adventureActivity.coverImage);
                }
                Intent adventureIntent = new Intent(adventureActivity, WineAdventureActivity.class);
                adventureIntent.putExtra("ARG_ADVENTURE_ID", adventureActivity.userAdventure.adventure.id);
                adventureActivity.startActivity(adventureIntent);
                return;
            case 12:
                ((AdventureFooterHolder) target).itemListener.onItemClicked(Adventure.ItemType.FOOTER_CHALLENGE_INFO);
                return;
            default:
                ScanLocationDialog scanDialog = (ScanLocationDialog) target;
                Objects.requireNonNull(scanDialog);
                // Both branches request code 14634 and then dismiss the dialog. The first branch
                // passes the user vintage, label scan and vintage ids, each only when present; the
                // offline branch never sends a label scan id.
                if (com.google.android.play.core.assetpacks.y0_2.H()) {
                    Intent intent3 = new Intent(view.getContext(), ScannedAtActivity.class);
                    UserVintage userVintage = scanDialog.userVintage;
                    if (userVintage != null) {
                        intent3.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                    }
                    LabelScan labelScan = scanDialog.labelScan;
                    if (labelScan != null) {
                        intent3.putExtra("local_label_id", labelScan.getLocal_id());
                    }
                    Vintage vintage = scanDialog.vintage;
                    if (vintage != null) {
                        intent3.putExtra("VINTAGE_ID", vintage.getId());
                    }
                    scanDialog.getActivity().startActivityForResult(intent3, 14634);
                } else {
                    Intent intent3 = new Intent(view.getContext(), ScannedAtOfflineActivity.class);
                    UserVintage userVintage = scanDialog.userVintage;
                    if (userVintage != null) {
                        intent3.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                    }
                    Vintage vintage = scanDialog.vintage;
                    if (vintage != null) {
                        intent3.putExtra("VINTAGE_ID", vintage.getId());
                    }
                    scanDialog.getActivity().startActivityForResult(intent3, 14634);
                }
                // Runs after either launch, so the dialog closes whichever screen opened.
                scanDialog.dismiss();
                return;
        }
    }
}
