/*
 * Reacts to GooglePayHelper's result for the add-to-cart sheet. onSuccess shows the Google Pay
 * button and hides cancel. It then wires the button to start Google Pay for the fragment's wineId.
 * onFailure leaves the views unchanged.
 */
package app.fragments;

import android.view.View;

import app.checkout.GooglePayHelper;
import app.soltator.listeners.CallbackWrapper;
import com.soltator.OnSafeClickListener;
import com.soltator.fragments.AddToCartBottomSheetFragment;

public class GooglePayListener implements GooglePayHelper.Callback {
        public final AddToCartBottomSheetFragment fragment;
        /**
         * This value is handed on unchanged to the CallbackWrapper built on each click.
         */
        public final Boolean flag;

        public GooglePayListener(AddToCartBottomSheetFragment fragment, Boolean likeIsSet) {
            this.fragment = fragment;
            this.flag = likeIsSet;
        }

        @Override
        public void onSuccess() {
            fragment.binding.googlePay.setVisibility(View.VISIBLE);
            fragment.binding.cancel.setVisibility(View.INVISIBLE);
            fragment.binding.googlePay.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Here this is the anonymous click listener, not the GooglePayListener, so the
                    // listener is what the CallbackWrapper receives.
                    GooglePayHelper.startGooglePay(
                            fragment.getActivity(),
                            fragment.wineId,
                            new CallbackWrapper(this, flag));
                }
            });
        }

        @Override
        public void onFailure() {
        }
    }
