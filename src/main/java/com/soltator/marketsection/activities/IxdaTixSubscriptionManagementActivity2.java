/*
 * Screen for managing one club subscription, keyed by clubId. onCreate takes the id from a deep
 * link (the club_id query parameter first, then the path) or from an existing wine_club_id extra,
 * then starts a background loader that reaches this activity through ActivityRefCallback.
 * onActivityResult is the hub: it passes every result to Stripe for card setup, and handles
 * address picks (1003/1004), reason picks (9006, then optionally 9007) and the feedback screen
 * (9008). The feedback result ends the flow with an unsubscribe or skip request. The handlers
 * dereference ixdaTix, subscriptionInfo, purchaseOrder and payment without null checks, so these
 * must be populated before those results arrive.
 */
package com.soltator.marketsection.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.Shipments;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixBody;
import com.soltator.jsonModels.IxdaTixPayment;
import com.soltator.jsonModels.IxdaTixReason;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.marketsection.R;
import com.soltator.requestbodies.SkipForm;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.ViewUtils;

import app.navigation.CustomTabsLauncher;
import app.navigation.MessageHelper;

import dispatch.IntentHandler;

import listeners.AppBarListener;
import app.ui.listeners.DeleteCallback;
import app.ui.listeners.ReloadCallback;
import listeners.SupportMenuListener;

import app.merchandising.IxdaTixSubscriptionFlow;

import checkout.StripeHelper;
import app.checkout.IxdaTixSubscriptionLoader;

import launcher.LauncherHost;

import address.AddressResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

import analytics.Analytics;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * getLauncher satisfies LauncherHost. The same CustomTabsLauncher instance is shared until
 * onDestroy unbinds it.
 */
public class IxdaTixSubscriptionManagementActivity2 extends BaseActivity
        implements IxdaTixSubscriptionFlow.SubscriptionFlowListener, LauncherHost {
    private static final String TAG = "IxdaTixSubscriptionManagementActivity";
    /**
     * Default for getLongExtra. Because hasExtra is checked first, 0 is returned only when the
     * stored extra is not a long.
     */
    private static final int NO_ID = 0;

    public RecyclerView recyclerView;
    public IxdaTixSubscriptionFlow adapter;
    public Toolbar toolbar;

    public ContentLoadingProgressBar progressBar;
    /**
     * Set once in onCreate. Only the loader and updateShippingAddress use it; the other requests
     * use ixdaTix.id instead.
     */
    public long clubId;

    public SoltatorGoRestInterface api;
    public IxdaTix ixdaTix;
    public StripeHelper stripeHelper;
    public IxdaTixSubscriptionInfo subscriptionInfo;
    /**
     * Read when card setup succeeds. Its shipping address is filled from subscriptionInfo when
     * empty, and both its shipping and payment addresses go into the update body.
     */
    public PurchaseOrderBody purchaseOrder;
    public IxdaTixPayment payment;
    public Shipments shipments;
    /**
     * Set from the 9006 result and kept through the 9007 and 9008 steps, so its id still reaches
     * the unsubscribe or skip request.
     */
    public IxdaTixReason selectedReason;
    public IxdaTixReason selectedSubReason;
    /**
     * Only overwritten when the 9008 result carries OPTIONAL_FEEDBACK_TEXT; otherwise it keeps its
     * previous value, null at first.
     */
    public String feedbackText;
    /**
     * Chooses between cancelling and skipping at 9008 and picks the analytics type labels. A value
     * other than CANCEL or SKIP, including null, makes 9008 send no request.
     */
    public ReasonActivityWithBottomSheetBehaviour.ReasonType reasonType;
    public View toolbarBackground;
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Created lazily by getLauncher and unbound in onDestroy; stays null if no launcher was ever
     * requested.
     */
    public CustomTabsLauncher helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_management);
        // Deep links are turned into a wine_club_id extra so that the check below handles them the
        // same way as normal launches.
        Uri data = getIntent().getData();
        if (data != null) {
            try {
                // The query parameter wins over the path. For example, ?club_id=42 stores 42L. A
                // non-numeric value makes Long.parseLong throw NumberFormatException, which is
                // caught and logged below.
                String query = data.getQueryParameter("club_id");
                if (query != null) {
                    getIntent().putExtra("wine_club_id", Long.parseLong(query));
                } else {
                    // matches() requires the whole path to fit. "/wine_club/17/management" gives
                    // group "17". The greedy .* turns "/wine_club/a/b/management" into "a/b",
                    // which then fails parseLong and is caught.
                    Pattern p = Pattern.compile("\\/wine_club\\/(.*)\\/management");
                    Matcher m = p.matcher(data.getPath());
                    if (!m.matches()) {
                        // Execution continues after this block. With no wine_club_id extra, the
                        // check below calls supportFinishAfterTransition again.
                        supportFinishAfterTransition();
                        openMainActivity();
                    } else {
                        String param = m.group(1);
                        // Covers a path such as "/wine_club//management", where the group matches
                        // but is empty.
                        if (TextUtils.isEmpty(param)) {
                            supportFinishAfterTransition();
                            openMainActivity();
                        } else
                            getIntent().putExtra("wine_club_id", Long.parseLong(param));
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception", e);
            }
        }
        // Launches without the id, and deep links that could not be parsed, reach the else branch
        // and just close.
        if (getIntent() != null && getIntent().hasExtra("wine_club_id")) {
            clubId = getIntent().getLongExtra("wine_club_id", NO_ID);
            recyclerView = findViewById(R.id.recycler_view);
            AppBarLayout appBarLayout = findViewById(R.id.app_bar);
            toolbar = findViewById(R.id.toolbar);
            toolbarBackground = findViewById(R.id.toolbar_background);
            progressBar = findViewById(R.id.progress_bar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setHomeButtonEnabled(true);
                ViewUtils.setActionBarTypeface(this);
            }
            getWindow().setStatusBarColor(ContextCompat.getColor(getBaseContext(), android.R.color.transparent));
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setAlpha(1);
            // The listener is attached before the data loads, so offset changes are tracked from
            // the first layout.
            appBarLayout.addOnOffsetChangedListener(new AppBarListener(this, 1));
            progressBar.show();
            // Loads the subscription in the background and reports back through the callback
            ExecutorService loaderExecutor = Executors.newSingleThreadExecutor();
            // A single-thread executor runs just this task. shutdown() lets the queued loader
            // finish and then lets the thread end; the executor is not reused.
            loaderExecutor.execute(
                    new IxdaTixSubscriptionLoader(clubId, new ActivityRefCallback(this)));
            loaderExecutor.shutdown();
            stripeHelper = new StripeHelper(this);
            // The registration stays in onCreate because the Activity Result API requires
            // launchers to be registered before the activity reaches STARTED.
            resultLauncher = registerForActivityResult(new e.c_2(),
                    new com.stripe.android.googlepaylauncher.d_2(this, 6));
        } else {
            // Unlike the deep-link failures, this path does not open the main screen.
            supportFinishAfterTransition();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu and item id come from the checkout module's resources. Returning true makes the
        // menu show.
        this.getMenuInflater().inflate(com.soltator.checkout.R.menu.support, menu);
        MenuItem item = menu.findItem(com.soltator.checkout.R.id.action_support);
        item.setOnMenuItemClickListener(new SupportMenuListener(this, 1));
        return true;
    }

    @Override
    public void onDestroy() {
        // helper exists only if getLauncher was called, so the null check avoids unbinding a
        // connection that was never made.
        if(helper != null)
            helper.unbindService();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up finishes with the shared-element transition rather than going to a parent activity;
        // other items fall through to the base class.
        if (id == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * True only when the wrapper, its list and at least one entry are all present. For example, an
     * empty list gives false.
     */
    public boolean hasShipments() {
        return shipments != null && shipments.shipments != null && !shipments.shipments.isEmpty();
    }

    /** A box can be tracked once its shipments are known. */
    public boolean canTrackOrder() {
        return hasShipments();
    }

    /**
     * Sends the new address and stores it locally once the update succeeds. If the request fails,
     * the local copy keeps the previous address and an error is shown. The cast requires the
     * address to be a HashMap; any other Map type throws ClassCastException.
     */
    public final void updateShippingAddress(AddressResult result) {
        // Keeps the stored payment id, setup intent id, billing address and selected option, and
        // replaces only the shipping address. Needs subscriptionInfo and its payment to be loaded.
        IxdaTixBody body = new IxdaTixBody(subscriptionInfo.payment.paymentId,
                subscriptionInfo.payment.setupintentId, (HashMap<String, String>) result.address,
                subscriptionInfo.billingAddress, subscriptionInfo.selectedOption);
        // Uses clubId from the intent, whereas the card-setup update below uses ixdaTix.id.
        api.updateIxdaTixSubscription(clubId, subscriptionInfo.id, body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The stored address is updated first; recreate() then rebuilds the activity,
                // which runs onCreate and the loader again.
                subscriptionInfo.shippingAddress = result.address;
                recreate();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Hides any progress left visible by the caller, so the screen is not stuck
                // loading.
                Log.e(TAG, "onFailure", t);
                progressBar.hide();
                MessageHelper.showMessage(IxdaTixSubscriptionManagementActivity2.this, R.string.something_went_wrong_please_try_again_later);
            }
        });
    }

    public final void openMainActivity() {
        // The target is resolved by class name within this app, with show_tab set to 4.
        Intent intent = new Intent();
        intent.setClassName(this, "com.soltator.activities.MainActivity");
        intent.putExtra("show_tab", 4);
        startActivity(intent);
    }

    /**
     * Requires ixdaTix and subscriptionInfo to be loaded, because both are dereferenced for
     * tracking.
     */
    public void openOrderHistory() {
        // The status fields are null-safe and are sent as null when missing; ixdaTix and
        // subscriptionInfo themselves are not checked.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION, "Club ID", ixdaTix.id, "Subscription status", subscriptionInfo.status != null ? subscriptionInfo.status.getTrackingName() : null, "Previous box status",
                subscriptionInfo.boxPrevious != null && subscriptionInfo.boxPrevious.status != null ? subscriptionInfo.boxPrevious.status.getTrackingName() : null, "Next box status",
                subscriptionInfo.boxNext != null && subscriptionInfo.boxNext.status != null ? subscriptionInfo.boxNext.status.getTrackingName() : null, "Type", "Subscription management", "Action", "Order history");
        Intent intent = new Intent(this, OrderHistoryActivity.class);
        startActivity(intent);
    }

    @Override
    public CustomTabsLauncher getLauncher() {
        // Lazily created once and then reused, so onDestroy has one instance to unbind.
        if (helper == null)
            helper = new CustomTabsLauncher(this);
        return helper;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Analytics.AnalyticsEvent ixdaTixAction = Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION;
        // Every result is offered to Stripe first, whatever its request code. The boolean it
        // returns is ignored, so the address and reason branches below are still checked.
        stripeHelper.stripe.onSetupResult(requestCode, data, new ApiResultCallback<SetupIntentResult>() {
            @Override
            public void onError(Exception e) {
                Log.e(TAG, "onError");
                // Hides the progress bar and shows Stripe's localized error message.
                progressBar.hide();
                MessageHelper.showMessage(IxdaTixSubscriptionManagementActivity2.this, e.getLocalizedMessage());
            }

            @Override
            public void onSuccess(SetupIntentResult result) {
                SetupIntent intent = result.getIntent();
                StripeIntent.Status status = intent.getStatus();
                // Only Succeeded sends the update. For example, an empty purchaseOrder shipping
                // map is replaced by subscriptionInfo.shippingAddress before the body is built.
                if (status == StripeIntent.Status.Succeeded) {
                    if (purchaseOrder.shipping.fullAddress == null || purchaseOrder.shipping.fullAddress.isEmpty()) {
                        purchaseOrder.shipping.fullAddress = subscriptionInfo.shippingAddress;
                    }
                    // Pairs the stored payment id with the new setup intent id.
                    // IxdaTixUpdateCallback then either recreates the activity or toasts the
                    // server error.
                    IxdaTixBody body = new IxdaTixBody(payment.paymentId,
                            intent.getId(), purchaseOrder.shipping.fullAddress, purchaseOrder.payment.fullAddress,
                            subscriptionInfo.selectedOption);
                    api.updateIxdaTixSubscription(ixdaTix.id, subscriptionInfo.id, body).enqueue(new IxdaTixUpdateCallback(IxdaTixSubscriptionManagementActivity2.this));
                } else {
                    // If getLastSetupError() or its message access throws, for example on a null
                    // error, the generic error toast is shown instead.
                    try {
                        CoreApplication.showToast(intent.getLastSetupError().getMessage());
                    } catch (Exception e2) {
                        CoreApplication.showToastRes(com.soltator.checkout.R.string.error);
                    }
                }
            }
        });
        // Both request codes expect an AddressResult under ARG_ADDRESS_INTENT_DATA and ignore
        // cancelled results.
        if (requestCode == 1003 || requestCode == 1004) {
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("ARG_ADDRESS_INTENT_DATA")) {
                AddressResult addressResult = (AddressResult) data.getSerializableExtra("ARG_ADDRESS_INTENT_DATA");
                // With a geocode request, resolution runs off the main thread in IntentHandler,
                // with progress shown first. Without one, only 1003 saves directly; a 1004 result
                // is dropped here.
                if (addressResult != null && addressResult.geocodeRequest != null) {
                    progressBar.show();
                    ExecutorService addressExecutor = Executors.newSingleThreadExecutor();
                    addressExecutor.execute(new IntentHandler(this, data, addressResult, 6));
                    addressExecutor.shutdown();
                } else {
                    if (requestCode == 1003 && addressResult != null) {
                        updateShippingAddress(addressResult);
                    }
                }
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            // Both extras are required. 9006 carries a top-level reason and 9007 a sub-reason.
            if ((requestCode == 9006 || requestCode == 9007) && data != null && data.hasExtra("WINE_CLUB_SELECTED_REASON") &&
                    data.hasExtra("WINE_CLUB_REASON_TYPE")) {
                if (requestCode == 9006) {
                    selectedReason = (IxdaTixReason) data.getSerializableExtra("WINE_CLUB_SELECTED_REASON");
                    if (selectedReason != null) {
                        Analytics.getInstance().track(ixdaTixAction, "Club ID", ixdaTix.id, "Subscription status", subscriptionInfo.status != null ? subscriptionInfo.status.getTrackingName() : null, "Previous box status",
                                subscriptionInfo.boxPrevious != null && subscriptionInfo.boxPrevious.status != null ? subscriptionInfo.boxPrevious.status.getTrackingName() : null, "Next box status",
                                subscriptionInfo.boxNext != null && subscriptionInfo.boxNext.status != null ? subscriptionInfo.boxNext.status.getTrackingName() : null, "Type",
                                ReasonActivityWithBottomSheetBehaviour.ReasonType.CANCEL.equals(reasonType) ? "Cancellation reasons" : "Skipping reasons", "Action", "Reason selected", "Reason", selectedReason.text);
                        // A reason with sub-reasons opens the picker again in SUB_REASONS mode and
                        // returns as 9007. For example, a reason with three sub-reasons goes to
                        // 9007, while one with an empty list goes straight to the 9008 feedback
                        // screen.
                        if (selectedReason.subReasons != null && !selectedReason.subReasons.isEmpty()) {
                            Intent intent = new Intent(this, ReasonActivityWithBottomSheetBehaviour.class);
                            intent.putExtra("WINE_CLUB_REASON_TYPE", ReasonActivityWithBottomSheetBehaviour.ReasonType.SUB_REASONS);
                            intent.putExtra("WINE_CLUB_SUB_REASONS", selectedReason.subReasons);
                            startActivityForResult(intent, 9007);
                        } else {
                            showFeedbackScreen();
                        }
                    }
                } else {
                    // Stored apart from selectedReason, so that both ids are available for the
                    // unsubscribe call.
                    selectedSubReason = (IxdaTixReason) data.getSerializableExtra("WINE_CLUB_SELECTED_REASON");
                    if (selectedSubReason != null) {
                        Analytics.getInstance().track(ixdaTixAction, "Club ID", ixdaTix.id, "Subscription status", subscriptionInfo.status != null ? subscriptionInfo.status.getTrackingName() : null, "Previous box status",
                                subscriptionInfo.boxPrevious != null && subscriptionInfo.boxPrevious.status != null ? subscriptionInfo.boxPrevious.status.getTrackingName() : null, "Next box status",
                                subscriptionInfo.boxNext != null && subscriptionInfo.boxNext.status != null ? subscriptionInfo.boxNext.status.getTrackingName() : null, "Type",
                                ReasonActivityWithBottomSheetBehaviour.ReasonType.CANCEL.equals(reasonType) ? "Cancellation reasons" : "Skipping reasons", "Action", "Sub reason selected", "Reason", selectedSubReason.text);
                        showFeedbackScreen();
                    }
                }
            }
            if (requestCode == 9008) {
                // Feedback is optional, so a missing extra keeps the earlier feedbackText.
                if (data != null && data.hasExtra("OPTIONAL_FEEDBACK_TEXT")) {
                    feedbackText = data.getStringExtra("OPTIONAL_FEEDBACK_TEXT");
                }
                // CANCEL.equals is null-safe, so a null reasonType matches neither branch.
                if (ReasonActivityWithBottomSheetBehaviour.ReasonType.CANCEL.equals(reasonType)) {
                    // If y0_2.H() returns false, no request is made and the no-internet message is
                    // shown.
                    boolean validConnection = y0_2.H();
                    if (validConnection) {
                        Analytics.getInstance().track(ixdaTixAction, "Club ID", ixdaTix.id, "Subscription status", subscriptionInfo.status != null ? subscriptionInfo.status.getTrackingName() : null, "Previous box status",
                                subscriptionInfo.boxPrevious != null && subscriptionInfo.boxPrevious.status != null ? subscriptionInfo.boxPrevious.status.getTrackingName() : null, "Next box status",
                                subscriptionInfo.boxNext != null && subscriptionInfo.boxNext.status != null ? subscriptionInfo.boxNext.status.getTrackingName() : null, "Type", "Cancellation feedback", "Action", "Subscription cancelled");
                        progressBar.show();
                        // A reason or sub-reason that was not chosen is sent as null. The response
                        // goes to DeleteCallback.
                        api.unsubscribeIxdaTix(ixdaTix.id, subscriptionInfo.id, selectedReason != null ? selectedReason.id : null, selectedSubReason != null ? selectedSubReason.id : null, feedbackText)
                                .enqueue(new DeleteCallback(this));
                    } else {
                        MessageHelper.showMessage(IxdaTixSubscriptionManagementActivity2.this, R.string.no_internet_connection);
                    }
                } else if (ReasonActivityWithBottomSheetBehaviour.ReasonType.SKIP.equals(reasonType)) {
                    boolean validConnection = y0_2.H();
                    // Skipping also needs boxNext, because its id addresses the request; a null
                    // boxNext takes the same else branch as a failed check.
                    if (validConnection && subscriptionInfo.boxNext != null) {
                        Analytics.getInstance().track(ixdaTixAction, "Club ID", ixdaTix.id, "Subscription status", subscriptionInfo.status != null ? subscriptionInfo.status.getTrackingName() : null, "Previous box status",
                                subscriptionInfo.boxPrevious != null && subscriptionInfo.boxPrevious.status != null ? subscriptionInfo.boxPrevious.status.getTrackingName() : null, "Next box status",
                                subscriptionInfo.boxNext != null && subscriptionInfo.boxNext.status != null ? subscriptionInfo.boxNext.status.getTrackingName() : null, "Type", "Skipping feedback", "Action", "Delivery skipped");
                        progressBar.show();
                        // The body holds only the top-level reason id and the feedback text;
                        // selectedSubReason is not sent. ReloadCallback handles the response.
                        SkipForm requestBody = new SkipForm(selectedReason != null ? selectedReason.id : null, feedbackText);
                        api.skipBox(subscriptionInfo.boxNext.id, requestBody)
                                .enqueue(new ReloadCallback(this));
                    } else {
                        MessageHelper.showMessage(IxdaTixSubscriptionManagementActivity2.this, R.string.no_internet_connection);
                    }
                }
            }
        }
        // Called after the local handling, so the base class sees every result too.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Logs a SHOW event labelled by reasonType, then opens the optional feedback screen, whose
     * result returns as 9008 and triggers the cancel or skip request.
     */
    public final void showFeedbackScreen() {
        Analytics.getInstance().track(
                Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_SHOW,
                "Club ID", ixdaTix.id,
                "Subscription status", subscriptionInfo.status != null ? subscriptionInfo.status.getTrackingName() : null,
                "Previous box status", subscriptionInfo.boxPrevious != null && subscriptionInfo.boxPrevious.status != null
                        ? subscriptionInfo.boxPrevious.status.getTrackingName()
                        : null, "Next box status", subscriptionInfo.boxNext != null && subscriptionInfo.boxNext.status != null
                        ? subscriptionInfo.boxNext.status.getTrackingName()
                        : null, "Type", ReasonActivityWithBottomSheetBehaviour.ReasonType.CANCEL.equals(reasonType)
                        ? "Cancellation feedback" : "Skipping feedback");
        Intent intent = new Intent(this, OptionalFeedbackActivityWithBottomSheetBehaviour.class);
        startActivityForResult(intent, 9008);
    }
}
