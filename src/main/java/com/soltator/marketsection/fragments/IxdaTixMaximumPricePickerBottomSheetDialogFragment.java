/*
 * A bottom sheet that lets a subscriber pick a maximum price option for one club. onCreate reads
 * the club id and subscription info from the fragment arguments, and dismisses at once when
 * y0_2.H() returns false. setupDialog inflates the layout, wires the done button, requests the
 * club list and, only when the response holds the club whose id matches, binds the price options,
 * shipping text and description and hides the progress bar; in every other case it dismisses. A
 * sheet callback dismisses when the sheet is swiped hidden, and onDetach starts a background
 * thread on the host activity when the host holds both a club and subscription info.
 */
package com.soltator.marketsection.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.play.core.assetpacks.y0_2;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixOptions;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity;
import com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity2;

import java.util.List;

import app.checkout.ListAnimationHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import api.ApiClient;

import listeners.DialogClickListener;

import app.feed.handlers.StoryMenuHandler;

import analytics.Analytics;

public class IxdaTixMaximumPricePickerBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public static final int DEFAULT_ID = 0;

    /**
     * Id of the club to show, read in onCreate and compared against each id in the club list
     * response.
     */
    public long ixdaTixId;
    /**
     * Read from the arguments in onCreate; setupDialog reads its status fields directly for
     * analytics, so the arguments are expected to carry it.
     */
    public IxdaTixSubscriptionInfo subscriptionInfo;
    public IxdaTixOptions options;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTransparentBackground);
        // getArguments() is dereferenced directly, so the fragment has to be created with an
        // argument bundle.
        ixdaTixId = getArguments().getLong("wine_club_id");
        subscriptionInfo = (IxdaTixSubscriptionInfo)getArguments().getSerializable("wine club sub info");

        if (!y0_2.H()) {
            CoreApplication.showUnavailableMessage(getActivity());
            // dismissAllowingStateLoss avoids an IllegalStateException if the host's state has
            // already been saved when this runs.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        try {
            // Any exception raised while reading the host activity is caught here, so it does not
            // propagate out of onDetach.
            IxdaTixSubscriptionManagementActivity2 ixdaTixSubscriptionManagementActivity2 = (IxdaTixSubscriptionManagementActivity) getActivity();
            if (ixdaTixSubscriptionManagementActivity2.ixdaTix != null && ixdaTixSubscriptionManagementActivity2.subscriptionInfo != null) {
                // The thread starts only when the host has both a club and subscription info set.
                new Thread(new androidx.activity.d_2(ixdaTixSubscriptionManagementActivity2, 23)).start();
            }
        } catch (Exception e) {
        }
    }

    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // The isAdded check keeps dismiss from running on a fragment that is no longer
            // attached.
            if (newState == BottomSheetBehavior.STATE_HIDDEN && isAdded()) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) { }
    };

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Inflated with no parent; setContentView places it inside the dialog's sheet container,
        // which is what view.getParent() returns further down.
        View view = View.inflate(getContext(), R.layout.bottom_sheet_wine_club_maximum_price_picker, null);
        dialog.setContentView(view);

        final ContentLoadingProgressBar progressBar = view.findViewById(R.id.progress_bar);
        final ViewGroup buttonsContainer = view.findViewById(R.id.nested_scroll_view);
        View doneButton = view.findViewById(R.id.done);
        doneButton.setOnClickListener(new DialogClickListener(this, 7));

        // The callback can run after the dialog has closed, which is why both branches return
        // early when the fragment is no longer added.
        ApiClient.getInstance().getService().getWineClubs(ApiClient.getMarketCode(), ListAnimationHelper.ixdaTixFilter).enqueue(new Callback<List<IxdaTix>>() {
            @Override
            public void onFailure(Call<List<IxdaTix>> call, Throwable t) {
                if (!isAdded()) return;

                dismiss();
            }

            @Override
            public void onResponse(Call<List<IxdaTix>> call, Response<List<IxdaTix>> response) {
                if (!isAdded()) return;

                // The sheet stays open only when the body contains the club with ixdaTixId. A
                // failed call, a null body or no matching club all reach dismiss.
                if (response.isSuccessful() && response.body() != null) {
                    // The first club whose id matches is bound and the method returns, leaving the
                    // sheet open.
                    for (IxdaTix ixdaTix : response.body()) {
                        if (ixdaTixId == ixdaTix.id) {
                            int subtitleStringId = R.string.wine_club_price_description;
                            // The preselected option is derived from the club together with the
                            // current subscription.
                            int defaultPosition = ListAnimationHelper.getSelectedPriceIndex(ixdaTix, subscriptionInfo);

                            ListAnimationHelper.bindPriceOptions(buttonsContainer, ixdaTix.options, defaultPosition, new StoryMenuHandler(IxdaTixMaximumPricePickerBottomSheetDialogFragment.this, ixdaTix));
                            buttonsContainer.setVisibility(View.VISIBLE);

                            TextView shippingCostTV = view.findViewById(R.id.maximum_price_shipping);

                            // The shipping line is shown only when the club's shipping info sets
                            // showShipping; otherwise it is removed from layout with GONE.
                            if (ListAnimationHelper.getShippingInfo(ixdaTix).showShipping) {
                                shippingCostTV.setVisibility(View.VISIBLE);
                                shippingCostTV.setText(ListAnimationHelper.getShippingText());
                            } else {
                                shippingCostTV.setVisibility(View.GONE);
                            }

                            TextView subtitle = view.findViewById(R.id.maximum_price_container_description);
                            ListAnimationHelper.bindPriceDescription(subtitle, subtitleStringId, ixdaTix);

                            // The progress bar is hidden only after all content for the matched
                            // club is bound.
                            progressBar.hide();

                            return;
                        }
                    }
                }

                dismiss();
            }
        });

        try {
            // BottomSheetBehavior.from throws when the parent has no bottom sheet behavior; the
            // exception is reported instead, and the dialog still shows, just without the
            // swipe-to-dismiss callback.
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
            bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);

        } catch (Exception e) {
            CoreApplication.errorReporter.report(e);
        }

        // Tracked each time the dialog is set up, with alternating key and value arguments; the
        // nested status fields are null-checked, so a missing status or box is sent as null.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_SHOW,
                "Club ID", ixdaTixId,
                "Subscription status", subscriptionInfo.status != null ? subscriptionInfo.status.getTrackingName() : null,
                "",
                "Previous box status", subscriptionInfo.boxPrevious != null && subscriptionInfo.boxPrevious.status != null ? subscriptionInfo.boxPrevious.status.getTrackingName() : null,
                "Next box status", subscriptionInfo.boxNext != null && subscriptionInfo.boxNext.status != null ? subscriptionInfo.boxNext.status.getTrackingName() : null,
                "Type", "Price options");
    }
}
