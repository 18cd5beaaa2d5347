/*
 * Routes one click to one of many screen-specific handlers: the action number fixed at
 * construction picks a switch case, and that case casts the stored target to the one type it
 * expects and works on it directly. The cases cover tweet composing, comment feeds, photo
 * cropping, sign-in, video, invites, wine and winery pages, checkout card and address checks,
 * shipping review, follow-all, profile images, filters and search reset. No state is kept between
 * clicks or shared across cases beyond the two final fields. The pairing of action and target type
 * made by whoever builds the listener is therefore the only contract, and a mismatched pair fails
 * with ClassCastException only when the view is tapped.
 */
package app.listeners;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.l_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.play.core.assetpacks.y0_2;
import com.lapism.searchview.SearchView;
import com.stripe.android.model.CardBrand;
import com.stripe.android.paymentsheet.s_2;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.ExpiryDateEditText;
import com.stripe.android.view.StripeEditText;
import com.twitter.sdk.android.tweetcomposer.ComposerView;
import com.soltator.CoreApplication;
import com.soltator.activities.CaptureCameraActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.CropPhotoActivity;
import com.soltator.activities.ExplainUserPricePopupActivity;
import com.soltator.activities.MyWinesActivity;
import com.soltator.activities.SecretTestActivity;
import com.soltator.activities.ShowProfileImageActivity;
import com.soltator.activities.SignInActivity;
import com.soltator.activities.VideoPlayActivity;
import com.soltator.activities.WhyNotRegisterActivity;
import com.soltator.activities.WineryDetailsActivity;
import com.soltator.activities.fragments.ContinueAccountSlide;
import com.soltator.checkout.ids.R$drawable;
import com.soltator.checkout.ids.R$string;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.BillingAddressActivity;
import com.soltator.checkout.views.CardNumberTextInputLayout;
import com.soltator.checkout.views.CvcTextInputLayout;
import com.soltator.checkout.views.ExpiryDateTextInputLayout;
import com.soltator.databasemanager.othermodels.NotificationCategory;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.fragments.FilterTypeFragment;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Billing;
import com.soltator.jsonModels.address.DisplayFields;
import com.soltator.marketsection.ids.R$id;
import com.soltator.marketsection.ShoppingCartsOverviewFragment;
import com.soltator.marketsection.activities.EditYourSelectionActivity;
import com.soltator.marketsection.activities.ReferralCodeActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.IxdaTixPresentationActivity;
import com.soltator.viewmodels.CropPhotoViewModel;
import com.soltator.views.R;

import actions.UserActionTask;

import activitycompat.PermissionRequester;
import activitycompat.TransitionOptions;

import analytics.Analytics;

import session.SessionManager;

import checkout.CheckoutTracker;
import checkout.CheckoutUtils;
import checkout.LocationHelper;
import checkout.ShippingSummary;

import contextcompat.PermissionChecker;

import coroutines.Builders;
import coroutines.Dispatchers;

import app.melveno.FindFriendViewHolder;

import friends.FindFriendsAdapter;
import friends.InviteHeader;

import app.navigation.ActionDispatcher;
import app.navigation.CommentSaver;
import helpers.MarketNavigator;

import hosts.ActivityHost;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.fragments.ListFragment;
import app.fragments.ProfileBinder;
import app.fragments.ProfileScreenFragment;
import app.fragments.SearchAllSoltatorFragment2;

import sharing.ShareListener;

import app.adapters.ActionHandler;
import app.adapters.ReviewActionsAdapter;
import social.ShareHelper;

import strings.StringChecks;

import app.feed.handlers.MultiCallback;

import ui.ActionFragment;

import util.SharedElement;

import validation.AddressValidationViewModel;
import validation.ValidateAddressTask;

import wine.WineInfoAdapter;
import wine.WineSection;

import app.ui.listeners.WineDetailBaseActivity;

/**
 * Click listener shared by many screens; {@code action} selects which screen's handler runs on {@code target}.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; 0 to 28 each have a case, and every other value, negative
     * ones included, runs the default branch.
     */
    public final int action;
    /**
     * Held as Object so one listener class can serve every screen; each branch casts it to its own
     * type, so it must be the type the chosen action expects.
     */
    public final Object target;

    /**
     * Takes the target first and the action second, the reverse of the field order; neither is
     * checked here, so a wrong pair only shows up on click.
     */
    public DispatchingClickListener(final Object o, final int action) {
        this.action = action;
        this.target = o;
    }

    /**
     * The clicked view is never read; everything a handler needs is reached through target.
     */
    @Override
    public final void onClick(final View view) {
        // No case falls through: each ends in break, so exactly one branch runs per click.
        switch (this.action) {
            // Every action outside 0 to 28, for example 29 or -1, lands here. The target must then
            // be a IxdaTixPresentationActivity, or the cast throws ClassCastException.
            default: {
                final IxdaTixPresentationActivity ixdaTixPresentationActivity = (IxdaTixPresentationActivity) this.target;
                final Analytics tracker = Analytics.getInstance();
                final Analytics.AnalyticsEvent wine_CLUB_SIGNUP_ACTION = Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION;
                // The array holds four key and value pairs in alternating slots, keys at even
                // indexes and values at odd ones, with only the club id taken from the activity.
                final Serializable[] array = new Serializable[8];
                array[0] = "Club ID";
                array[1] = ixdaTixPresentationActivity.clubId;
                array[2] = "Type";
                array[3] = "Signup";
                array[4] = "Page";
                array[5] = "You\u2019re in control";
                array[6] = "Action";
                array[7] = "Preview";
                tracker.track(wine_CLUB_SIGNUP_ACTION, array);
                // With RESULT_OK the caller sees success once this activity
                // finishes.
                ixdaTixPresentationActivity.setResult(Activity.RESULT_OK);
                ixdaTixPresentationActivity.finish();
                break;
            }
            case 27: {
                ((ReferralCodeActivity) this.target).submitCode();
                break;
            }
            case 28: {
                // The regions tab is selected, its items listed and the add button relabelled
                // together, so the button text matches the tab now shown; addButton is cast to
                // ExtendedFloatingActionButton, so the binding must hold that widget type.
                final UserPreferenceActivity userPreferenceActivity = (UserPreferenceActivity) this.target;
                userPreferenceActivity.selectTab(R$id.regions);
                userPreferenceActivity.showItems(userPreferenceActivity.regions);
                ((ExtendedFloatingActionButton) userPreferenceActivity.binding.addButton)
                        .setText(com.soltator.marketsection.ids.R$string.add_a_region);
                break;
            }
            case 26: {
                final WineDetailBaseActivity wineDetailBaseActivity = (WineDetailBaseActivity) this.target;
                wineDetailBaseActivity.setPreferenceEnabled(true);
                break;
            }
            case 25: {
                final EditYourSelectionActivity editYourSelectionActivity = (EditYourSelectionActivity) this.target;
                editYourSelectionActivity.saveSelection();
                break;
            }
            case 24: {
                final ShoppingCartsOverviewFragment shoppingCartsOverviewFragment = (ShoppingCartsOverviewFragment) this.target;
                // The event is tracked before navigating; a fragment's getContext() returns null
                // once it is detached, and that null is what openMarket then receives.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.CARTS_OVERVIEW_BUTTON_BROWSE_MARKET);
                MarketNavigator.openMarket(shoppingCartsOverviewFragment.getContext());
                break;
            }
            case 0: {
                // Same path as ComposerEditorActionListener: the composer's current tweet text
                // goes to the listener in its K1 field through a, and K1 must hold a b_2 or the
                // cast throws ClassCastException.
                final ComposerView composerView = (ComposerView) this.target;
                final com.twitter.sdk.android.tweetcomposer.a_2.a_3 listener = composerView.K1;
                final String tweetText = composerView.getTweetText();
                ((com.twitter.sdk.android.tweetcomposer.a_2.b_2) listener).a(tweetText);
                break;
            }
            case 1: {
                final CommentFeedActivity commentFeedActivity = (CommentFeedActivity) this.target;
                // The activity is both the dispatch context and the object wrapped by the
                // MultiCallback built with selector 7.
                ActionDispatcher.dispatch(commentFeedActivity, new MultiCallback(commentFeedActivity, 7));
                break;
            }
            case 2: {
                final CropPhotoActivity cropPhotoActivity = (CropPhotoActivity) this.target;
                final CropPhotoViewModel cropPhotoViewModel = cropPhotoActivity.cropPhotoViewModel;
                final boolean fromGallery = cropPhotoActivity.fromGallery;
                final Fragment cropFragment = cropPhotoActivity.cropFragment;
                // The click only acts while the crop fragment exists and is added; before that, or
                // after it is removed, the tap neither tracks nor posts anything.
                if (cropFragment != null && cropFragment.isAdded()) {
                    final Analytics tracker = Analytics.getInstance();
                    final Analytics.AnalyticsEvent friends_STORIES_NEW = Analytics.AnalyticsEvent.FRIENDS_STORIES_NEW;
                    final Serializable[] array2 = new Serializable[2];
                    array2[0] = "Type";
                    String type = null;
                    // Type records the photo source: Gallery when fromGallery is true and Camera
                    // otherwise, so a picked image is tracked as Gallery.
                    if (fromGallery) {
                        type = "Gallery";
                    }
                    else {
                        type = "Camera";
                    }
                    array2[1] = type;
                    tracker.track(friends_STORIES_NEW, array2);
                    // Tracking happens first, then the crop and save request is posted to the view
                    // model's events; postValue delivers it later on the main thread, so the save
                    // does not run inside this click.
                    cropPhotoViewModel.events.postValue(CropPhotoViewModel.Event.CropAndSaveImage);
                    break;
                }
                break;
            }
            case 3: {
                final ExplainUserPricePopupActivity explainUserPricePopupActivity = (ExplainUserPricePopupActivity) this.target;
                // supportFinishAfterTransition closes the popup, running its return transition
                // where the platform supports one.
                explainUserPricePopupActivity.supportFinishAfterTransition();
                break;
            }
            case 4: {
                final ActionFragment actionFragment = (ActionFragment) this.target;
                actionFragment.handleAction();
                break;
            }
            case 5: {
                final MyWinesActivity myWinesActivity = (MyWinesActivity) this.target;
                // Opens camera capture on top of this screen with no extras and no result
                // expected.
                myWinesActivity.startActivity(new Intent(myWinesActivity, CaptureCameraActivity.class));
                break;
            }
            case 6: {
                final com.soltator.activities.SheetActivity sheetActivity = (com.soltator.activities.SheetActivity) this.target;
                // The scroll view is reset to the top before the sheet changes state, and the two
                // states are applied in order, 6 then 4, so changeState(4) is the last call.
                sheetActivity.scrollView.scrollTo(0, 0);
                sheetActivity.sheetBehavior.changeState(6);
                sheetActivity.sheetBehavior.changeState(4);
                break;
            }
            case 7: {
                final SecretTestActivity secretTestActivity = (SecretTestActivity) this.target;
                // Builds a fixed sample payload with every value stored as a string, the user id
                // converted from a long, and hands it to showNotification, so the same
                // notification content is shown on every tap.
                final Bundle bundle = new Bundle();
                bundle.putString("mp_message", "Check Out this <b>amazing</b> offer!");
                bundle.putString("user_id", String.valueOf(15012306L));
                bundle.putString("activity_id", "141798205");
                bundle.putString("image_url", "https://assets.example/images/sample");
                bundle.putString("cta_text", "Buy this now!");
                bundle.putString("cta_url", "https://shop.example/en/sample-wine/w/1000?year=2018&price_id=2000");
                bundle.putString("category", NotificationCategory.RICH_PUSH_CRM.toString());
                bundle.putString("id", "6");
                secretTestActivity.showNotification(bundle);
                break;
            }
            case 8: {
                final SignInActivity signInActivity = (SignInActivity) this.target;
                // Sign-in starts only when y0_2.H() returns true; otherwise no control is disabled
                // and showOfflineError runs instead.
                if (y0_2.H()) {
                    signInActivity.analytics.track(Analytics.AnalyticsEvent.SIGN_IN_BUTTON_FB);
                    // The Facebook button, and the menu item when it exists, are disabled before
                    // login starts so further taps cannot start a second login; menuItem may be
                    // null, hence the check.
                    signInActivity.facebookButton.setEnabled(false);
                    signInActivity.startLogin(true, false);
                    final MenuItem menuItem = signInActivity.menuItem;
                    if (menuItem != null) {
                        menuItem.setEnabled(false);
                    }
                    // The keyboard opened for the email field is hidden once login is under way.
                    CommentSaver.hideKeyboard(signInActivity.getBaseContext(), signInActivity.emailLayout.getEditText());
                    break;
                }
                signInActivity.showOfflineError();
                break;
            }
            case 9: {
                ((VideoPlayActivity) this.target).mediaController.show();
                break;
            }
            case 10: {
                final WhyNotRegisterActivity whyNotRegisterActivity = (WhyNotRegisterActivity) this.target;
                // Same gate as case 8, but with the startLogin flags in the other order, false
                // then true, and with no tracking or disabling of controls.
                if (y0_2.H()) {
                    whyNotRegisterActivity.startLogin(false, true);
                    break;
                }
                whyNotRegisterActivity.showOfflineError();
                break;
            }
            case 11: {
                final ContinueAccountSlide continueAccountSlide = (ContinueAccountSlide) this.target;
                // listener is used without a null check, so the slide must have one set before it
                // can be clicked.
                continueAccountSlide.listener.onContinueClicked();
                break;
            }
            case 12: {
                final ReviewActionsAdapter reviewActionsAdapter = (ReviewActionsAdapter) this.target;
                // Always selects the item at index 1, the second entry; items needs at least two
                // entries or get throws IndexOutOfBoundsException.
                reviewActionsAdapter.onItemSelected(reviewActionsAdapter.items.get(1));
                break;
            }
            case 13: {
                final InviteHeader inviteHeader = (InviteHeader) this.target;
                // Shares to Twitter only when a share listener is set; with none the click does
                // nothing.
                final ShareHelper.Network twitter = ShareHelper.Network.TWITTER;
                final ShareListener shareListener = inviteHeader.shareListener;
                if (shareListener != null) {
                    shareListener.share(twitter);
                    break;
                }
                break;
            }
            // refresh runs on the holder's this$0 object, not on the holder itself.
            case 14: {
                ((WineSection.SectionViewHolder) this.target).this$0.refresh();
                break;
            }
            case 15: {
                final WineInfoAdapter.WineryViewHolder wineryViewHolder = (WineInfoAdapter.WineryViewHolder) this.target;
                final Analytics tracker = Analytics.getInstance();
                final Analytics.AnalyticsEvent wine_BUTTON_WINERY = Analytics.AnalyticsEvent.WINE_BUTTON_WINERY;
                final Serializable[] array3 = new Serializable[2];
                array3[0] = "Button";
                array3[1] = "More about this winery";
                tracker.track(wine_BUTTON_WINERY, array3);
                // Both the intent and the launch use this$0.activity; the winery id is read from
                // the vintage's local wine at click time, so getLocal_wine must not return null.
                final Intent intent = new Intent(wineryViewHolder.this$0.activity, WineryDetailsActivity.class);
                intent.putExtra("winery_id", wineryViewHolder.this$0.vintage.getLocal_wine().getWinery_id());
                wineryViewHolder.this$0.activity.startActivity(intent);
                break;
            }
            case 16: {
                final AddressFinderActivity addressFinderActivity = (AddressFinderActivity) this.target;
                // Tracked before the y0_2.H() check, so the tap is counted even when the offline
                // error is shown instead.
                CheckoutTracker.track(addressFinderActivity.trackingInfo, Analytics.AnalyticsEvent.SOLTATOR_CHECKOUT_ADDRESS_FINDER_USE_MY_LOCATION);
                if (!y0_2.H()) {
                    addressFinderActivity.showOfflineError();
                    break;
                }
                final LocationHelper locationHelper = addressFinderActivity.locationHelper;
                // A result of 0, PackageManager.PERMISSION_GRANTED, means fine location is already
                // held, so location is requested at once without any prompt.
                if (PermissionChecker.checkSelfPermission(((ActivityHost) locationHelper.host).activity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    locationHelper.requestLocation();
                    break;
                }
                // Without the permission the request is tracked and the permission is asked for
                // through PermissionRequester with request code 123; location is not fetched in
                // this click.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.CHECKOUT_FLOW_SHIPPING_DETAILS_SCREEN_LOCATION_REQUEST);
                PermissionRequester.requestPermissions(((ActivityHost) locationHelper.host).activity, new String[] { "android.permission.ACCESS_FINE_LOCATION" }, 123);
                break;
            }
            case 17: {
                final BillingAddressActivity billingAddressActivity = (BillingAddressActivity) this.target;
                // The keyboard is hidden before any field is checked, whatever the outcome.
                CheckoutUtils.hideKeyboard(billingAddressActivity);
                boolean hasError = false;
                // Card fields are checked only when isCardRequired() is true; otherwise hasError
                // stays false and only the address checks below decide.
                if (billingAddressActivity.isCardRequired()) {
                    // Entered only when the card number field exists and isCardNumberValid() is
                    // false; inside, null or blank text shows the required message, and text that
                    // is filled but still invalid shows the invalid one.
                    if (billingAddressActivity.binding.cardNumberLayout.getCardNumberEditText() != null && !billingAddressActivity.binding.cardNumberLayout.getCardNumberEditText().isCardNumberValid()) {
                        final CardNumberTextInputLayout cardNumberLayout = billingAddressActivity.binding.cardNumberLayout;
                        Editable cardText;
                        if (cardNumberLayout.editText != null) {
                            cardText = cardNumberLayout.editText.getText();
                        }
                        else {
                            cardText = null;
                        }
                        if (cardText == null || StringChecks.isBlank(cardText)) {
                            CheckoutUtils.showCardError(cardNumberLayout.getContext(), cardNumberLayout,
                                    cardNumberLayout.getResources().getString(R$string.required), R$drawable.ic_payment_card_error);
                        }
                        else {
                            final CardNumberEditText cardNumberEditText = cardNumberLayout.editText;
                            if (cardNumberEditText != null && !cardNumberEditText.isCardNumberValid()) {
                                CheckoutUtils.showCardError(cardNumberLayout.getContext(), cardNumberLayout,
                                        cardNumberLayout.getResources().getString(R$string.invalid), R$drawable.ic_payment_card_error);
                            }
                        }
                        final StripeEditText stripeEditText = cardNumberLayout.editText;
                        if (stripeEditText != null) {
                            // The Stripe field is also told to show its own error state, besides
                            // the layout error set above.
                            stripeEditText.setShouldShowError(true);
                        }
                        // hasError is set however the message was chosen, which blocks completing
                        // the step further down.
                        hasError = true;
                    }
                    // Expiry follows the same pattern as the card number: entered only when the
                    // field exists and isDateValid() is false.
                    if (billingAddressActivity.binding.expiryDateLayout.getExpiryEditText() != null && !billingAddressActivity.binding.expiryDateLayout.getExpiryEditText().isDateValid()) {
                        final ExpiryDateTextInputLayout expiryDateLayout = billingAddressActivity.binding.expiryDateLayout;
                        CharSequence expiryText;
                        if (expiryDateLayout.editText != null) {
                            expiryText = expiryDateLayout.editText.getText();
                        }
                        else {
                            expiryText = null;
                        }
                        int empty;
                        // empty is 1 for null or zero-length text and 0 otherwise; for example
                        // empty text gives 1 and the required message, while partly typed text
                        // gives 0 and moves on to the invalid check.
                        if (expiryText != null && expiryText.length() != 0) {
                            empty = 0;
                        }
                        else {
                            empty = 1;
                        }
                        if (empty != 0) {
                            CheckoutUtils.showError(expiryDateLayout.getContext(), expiryDateLayout,
                                    expiryDateLayout.getResources().getString(R$string.required));
                        }
                        else {
                            final ExpiryDateEditText expiryEditText = expiryDateLayout.editText;
                            int invalidDate;
                            if (expiryEditText != null && !expiryEditText.isDateValid()) {
                                invalidDate = 1;
                            }
                            else {
                                invalidDate = 0;
                            }
                            if (invalidDate != 0) {
                                CheckoutUtils.showError(expiryDateLayout.getContext(), expiryDateLayout,
                                        expiryDateLayout.getResources().getString(R$string.invalid));
                            }
                        }
                        hasError = true;
                    }
                    // Unlike the number and expiry checks, this branch runs whenever the CVC edit
                    // text exists, and validity depends on the brand read from the card number
                    // field, so the same digits can pass for one brand and fail for another.
                    if (billingAddressActivity.binding.cvcLayout.getCvcEditText() != null) {
                        final CvcTextInputLayout cvcLayout = billingAddressActivity.binding.cvcLayout;
                        final CardBrand brand = billingAddressActivity.binding.cardNumberLayout.getBrand();
                        CharSequence cvcText;
                        if (cvcLayout.editText != null) {
                            cvcText = cvcLayout.editText.getText();
                        }
                        else {
                            cvcText = null;
                        }
                        boolean validCvc = false;
                        // validCvc stays false for null or empty text, so an empty CVC also lands
                        // in the error branch below.
                        if (cvcText != null && cvcText.length() != 0 && cvcLayout.editText != null) {
                            final Editable cvcEditable = cvcLayout.editText.getText();
                            if (cvcEditable != null) {
                                validCvc = brand.isValidCvc(cvcEditable.toString());
                            }
                        }
                        // The text and brand are read again to pick the message: empty text shows
                        // required, while non-empty text the brand rejects shows invalid.
                        if (!validCvc) {
                            final CvcTextInputLayout errorCvcLayout = billingAddressActivity.binding.cvcLayout;
                            final CardBrand errorBrand = billingAddressActivity.binding.cardNumberLayout.getBrand();
                            Editable errorText;
                            if (errorCvcLayout.editText != null) {
                                errorText = errorCvcLayout.editText.getText();
                            }
                            else {
                                errorText = null;
                            }
                            if (errorText == null || errorText.length() == 0) {
                                CheckoutUtils.showError(errorCvcLayout.getContext(), errorCvcLayout,
                                        errorCvcLayout.getResources().getString(R$string.required));
                            }
                            else if (errorCvcLayout.editText != null) {
                                final Editable currentText = errorCvcLayout.editText.getText();
                                if (currentText != null) {
                                    final String cvc = currentText.toString();
                                    if (cvc != null && !errorBrand.isValidCvc(cvc)) {
                                        CheckoutUtils.showError(errorCvcLayout.getContext(), errorCvcLayout,
                                                errorCvcLayout.getResources().getString(R$string.invalid));
                                    }
                                }
                            }
                            // Any CVC failure sets hasError, whichever message was shown.
                            hasError = true;
                        }
                    }
                }
                // With same as shipping checked and no card error, the billing step completes at
                // once and the address form is not checked.
                if (billingAddressActivity.binding.sameAsShippingCheckBox.isChecked() && !hasError) {
                    billingAddressActivity.completeStep("Billing info");
                    break;
                }
                // Otherwise the step only proceeds when the address form has no invalid fields and
                // no card error was found; if either fails the click ends here without completing
                // the step.
                if (!billingAddressActivity.addressForm.hasInvalidFields() && !hasError) {
                    final AddressFormat addressFormat = billingAddressActivity.addressForm.addressFormat;
                    // mustValidate is true only when addressFormat, display_fields and billing are
                    // all present and billing.must_validate is set; any missing link completes the
                    // step without validation.
                    boolean mustValidate = false;
                    if (addressFormat != null) {
                        final DisplayFields display_fields = addressFormat.display_fields;
                        if (display_fields != null) {
                            final Billing billing = display_fields.billing;
                            if (billing != null && billing.must_validate) {
                                mustValidate = true;
                            }
                        }
                    }
                    if (mustValidate) {
                        // The confirmation step is tracked and loading shown before validation
                        // starts, since the result arrives later rather than within this click.
                        CheckoutUtils.trackStep("Billing info", "Address Confirmation", billingAddressActivity.cart);
                        billingAddressActivity.setLoading(true);
                        final AddressValidationViewModel addressViewModel = billingAddressActivity.addressViewModel;
                        final HashMap<String, String> fieldValues = billingAddressActivity.addressForm.getFieldValues();
                        final String selectedCountryCode = billingAddressActivity.selectedCountryCode;
                        // ValidateAddressTask runs on Dispatchers.io with the current form values
                        // and selected country code, launched through Builders.launch with
                        // l_2.a0(addressViewModel).
                        Builders.launch(l_2.a0(addressViewModel), Dispatchers.io, 0,
                                new ValidateAddressTask(false, addressViewModel, selectedCountryCode, fieldValues, null), 2, null);
                        // The outcome comes back through validationResult, observed with the
                        // activity as lifecycle owner and handled by the s_2 built with selector
                        // 10.
                        addressViewModel.validationResult.observe(billingAddressActivity, new s_2(billingAddressActivity, 10));
                        break;
                    }
                    // No validation is required for this format, so the step completes directly.
                    billingAddressActivity.completeStep("Billing info");
                    break;
                }
                break;
            }
            case 18: {
                final ShippingSummary shippingSummary = (ShippingSummary) this.target;
                // The step is tracked before the shipping screen opens; a null cart is passed on
                // as a null cart id instead of being dereferenced, while trackStep receives the
                // cart as it is.
                CheckoutUtils.trackStep("Review order", "Shipping info", shippingSummary.cart);
                CheckoutUtils.openShippingInfo(shippingSummary.activity, shippingSummary.countryCode, shippingSummary.currencyCode,
                        (shippingSummary.cart != null) ? Long.valueOf(shippingSummary.cart.id) : null,
                        shippingSummary.shippingAddress, shippingSummary.billingAddress, shippingSummary.checkoutFlow);
                break;
            }
            case 19: {
                final FilterTypeFragment.FilterAdapter.SearchViewHolder searchViewHolder = (FilterTypeFragment.FilterAdapter.SearchViewHolder) this.target;
                // Clears the search input by setting an empty string; nothing else changes on this
                // click.
                searchViewHolder.searchInput.setText("");
                break;
            }
            case 20: {
                final ListFragment listFragment = (ListFragment) this.target;
                // The click only acts once searchResults is set; before that it does nothing.
                if (listFragment.searchResults != null) {
                    // The buttons swap before any follow work, even for a logged-out user.
                    listFragment.followAllButton.setVisibility(View.GONE);
                    listFragment.followingView.setVisibility(View.VISIBLE);
                    final FindFriendsAdapter friendsAdapter = listFragment.searchFragment.adapter;
                    final List<FindFriendsAdapter.ResultEntry> entries = friendsAdapter.entries;
                    final FragmentActivity activity = friendsAdapter.activity;
                    // A logged-out user is asked to log in and no follow actions are dispatched,
                    // yet the list is still refreshed below; a null entries list likewise
                    // dispatches nothing.
                    if (!SessionManager.isLoggedIn()) {
                        SessionManager.requestLogin();
                    }
                    else if (entries != null) {
                        // Follow public users and send requests to private ones not yet followed or requested.
                        for (final FindFriendsAdapter.ResultEntry resultEntry : entries) {
                            // Visibility comes from the entry's id and privacy; a null
                            // relationship counts as neither requested nor followed.
                            final UserVisibility visibility = FindFriendViewHolder.getVisibility(resultEntry.getId(), resultEntry.getPrivacy());
                            final UserRelationship relationship = resultEntry.getRelationship();
                            final boolean followRequested = relationship != null && relationship.getFollow_requested();
                            final boolean followedByMe = relationship != null && relationship.getIs_followed_by_me();
                            boolean pending = false;
                            boolean following = false;
                            boolean canFollow = false;
                            boolean mustRequest = false;
                            // Each entry gets one state, checked in this order: pending request,
                            // then already followed, then visibility. For example, an entry both
                            // requested and followed counts as pending and is skipped, a new entry
                            // whose visibility is not authorized must request, and one with null
                            // or authorized visibility can follow directly.
                            if (followRequested) {
                                pending = true;
                            }
                            else if (followedByMe) {
                                following = true;
                            }
                            else if (visibility != null && !visibility.equals(UserVisibility.authorized)) {
                                mustRequest = true;
                            }
                            else {
                                canFollow = true;
                            }
                            // Only entries neither pending nor followed get an action:
                            // ActionHandler with selector 3 when canFollow, UserActionTask with
                            // selector 9 when mustRequest; the two flags are never both true, so
                            // at most one task is dispatched per entry.
                            if (!pending && !following) {
                                if (canFollow) {
                                    ActionDispatcher.dispatch(activity, new ActionHandler(relationship, resultEntry, 3));
                                }
                                if (!mustRequest) {
                                    continue;
                                }
                                ActionDispatcher.dispatch(activity, new UserActionTask(relationship, resultEntry, 9));
                            }
                        }
                    }
                    // The list is redrawn on every path through this branch, whether or not
                    // anything was dispatched.
                    friendsAdapter.listAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            }
            case 21: {
                final ProfileBinder.ProfileViewHolder profileViewHolder = (ProfileBinder.ProfileViewHolder) this.target;
                // The taste profile opens only when the shown user is not null, has the signed-in
                // user's id and the stardust view is visible; any other case falls through to the
                // avatar image viewer. getId() must not be null, since it is unboxed for the
                // comparison.
                if (profileViewHolder.getBinder().user != null && CoreApplication.getUserId() == profileViewHolder.getBinder().user.getId().longValue() && profileViewHolder.stardustView.getVisibility() == View.VISIBLE) {
                    final Analytics tracker = Analytics.getInstance();
                    final Analytics.AnalyticsEvent profile_BAND_ACTION = Analytics.AnalyticsEvent.PROFILE_BAND_ACTION;
                    final Serializable[] array4 = new Serializable[6];
                    array4[0] = "Band type";
                    array4[1] = "Taste Profile";
                    array4[2] = "Entry point";
                    array4[3] = "Avatar";
                    array4[4] = "Action";
                    array4[5] = "Open Taste Profile";
                    tracker.track(profile_BAND_ACTION, array4);
                    final Intent intent2 = new Intent(profileViewHolder.getBinder().fragment.getActivity(), UserPreferenceActivity.class);
                    // The profile image is the shared element under the name shared_profile_image,
                    // which the started screen must also use for the animation to connect.
                    final ActivityOptions make = ActivityOptions.makeSceneTransitionAnimation(profileViewHolder.getBinder().fragment.getActivity(), profileViewHolder.profileImage, "shared_profile_image");
                    profileViewHolder.getBinder().fragment.startActivity(intent2, make.toBundle());
                    break;
                }
                // The binder's host is cast to ProfileScreenFragment, so this path needs that host
                // type.
                final String displayLogoUrl = ((ProfileScreenFragment) profileViewHolder.getBinder().host).getDisplayLogoUrl();
                // A null or empty logo url means nothing is opened and the click does nothing.
                if (!TextUtils.isEmpty(displayLogoUrl)) {
                    final Intent intent3 = new Intent(profileViewHolder.getBinder().fragment.getActivity(), ShowProfileImageActivity.class);
                    intent3.putExtra("image_url", displayLogoUrl);
                    // The one shared element, the profile image under EXTRA_IMAGE, is placed in a
                    // list and then copied to an array for makeSceneTransitionAnimation.
                    final ArrayList<SharedElement> list = new ArrayList<SharedElement>();
                    list.add(new SharedElement(profileViewHolder.profileImage, "EXTRA_IMAGE"));
                    final TransitionOptions transitionOptions = TransitionOptions.makeSceneTransitionAnimation(profileViewHolder.getBinder().fragment.getActivity(), list.toArray(new SharedElement[list.size()]));
                    final FragmentActivity activity = profileViewHolder.getBinder().fragment.getActivity();
                    final Bundle options = transitionOptions.toBundle();
                    PermissionChecker.ActivityStarter.startActivity(activity, intent3, options);
                    break;
                }
                break;
            }
            case 22: {
                final com.soltator.fragments.BottleTypeFilterFragment bottleTypeFilterFragment = (com.soltator.fragments.BottleTypeFilterFragment) this.target;
                // Resets the bottle type label to the smoke_light colour and hides the list of
                // bottle types.
                bottleTypeFilterFragment.binding.bottleType.setTextColor(PermissionChecker.ColorResolver.getColor(bottleTypeFilterFragment.getContext(), R.color.smoke_light));
                bottleTypeFilterFragment.binding.bottleTypes.setVisibility(View.GONE);
                break;
            }
            case 23: {
                final SearchAllSoltatorFragment2 searchAllFragment = (SearchAllSoltatorFragment2) this.target;
                // The search text is cleared before the views are switched, so the no-result view
                // hides and the wine list shows as for an empty query; each view is changed only
                // if it exists.
                final SearchView searchView = searchAllFragment.host.getSearchView();
                searchView.setText("");
                final View noResultWrapper = searchAllFragment.noResultWrapper;
                if (noResultWrapper != null) {
                    noResultWrapper.setVisibility(View.GONE);
                }
                final View wineList = searchAllFragment.wineList;
                if (wineList != null) {
                    wineList.setVisibility(View.VISIBLE);
                }
                // searchView.a() runs last, after the text and views are reset.
                searchView.a();
                break;
            }
        }
    }
}
