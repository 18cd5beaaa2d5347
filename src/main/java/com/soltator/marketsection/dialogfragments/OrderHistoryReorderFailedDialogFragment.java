/*
 * Shows a cancellable alert saying a reorder could not be completed. Its one positive button opens
 * the order details screen for the purchase id passed in the fragment arguments under
 * "purchase_id".
 */
package com.soltator.marketsection.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.OrderHistoryDetailsActivity;

public class OrderHistoryReorderFailedDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read once while the dialog is built and captured by the click listener below. The
        // arguments must be set with this key before the dialog is shown, or getArguments() is
        // null and this call throws.
        final String purchaseId = getArguments().getString("purchase_id");
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this.getActivity());
        dialog.setTitle(R.string.order_history_reorder_failed_title);
        dialog.setMessage(R.string.order_history_reorder_failed_message_overview);
        dialog.setPositiveButton(R.string.order_history_open_details, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), OrderHistoryDetailsActivity.class);
                intent.putExtra("purchase_id", purchaseId);
                // Started from the fragment, not the activity, so the result for request code 4554
                // comes back to this fragment's onActivityResult.
                startActivityForResult(intent, 4554);
            }
        });
        dialog.setCancelable(true);
        return dialog.create();
    }
}
