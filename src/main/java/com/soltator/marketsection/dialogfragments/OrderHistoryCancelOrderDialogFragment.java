/*
 * Asks in a yes/no dialog whether to cancel an order. The purchase id travels in the fragment
 * arguments. The positive button passes it to the hosting activity, and the negative button only
 * dismisses.
 */
package com.soltator.marketsection.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.marketsection.R;

/**
 * Asks whether to cancel the order named by the "purchase_id" argument; yes hands it to the host.
 */
public class OrderHistoryCancelOrderDialogFragment extends DialogFragment {

    /** The screen that cancels an order. */
    public interface CancelListener {
        void onCancelOrder(String purchaseId);
    }

    /**
     * The id goes in arguments because the framework recreates fragments through the no-argument
     * constructor and restores only their arguments.
     */
    public static OrderHistoryCancelOrderDialogFragment newInstance(String purchaseId) {
        OrderHistoryCancelOrderDialogFragment fragment = new OrderHistoryCancelOrderDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("purchase_id", purchaseId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String purchaseId = requireArguments().getString("purchase_id");
        // The host activity must implement CancelListener, or a yes tap throws ClassCastException.
        // The activity is fetched at tap time, so after recreation the current one is called.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.order_cancel_title)
                .setMessage(R.string.order_cancel_message)
                .setPositiveButton(R.string.order_cancel_yes, (dialog, which) -> ((CancelListener) requireActivity()).onCancelOrder(purchaseId))
                .setNegativeButton(R.string.order_cancel_no, null)
                .create();
    }
}
