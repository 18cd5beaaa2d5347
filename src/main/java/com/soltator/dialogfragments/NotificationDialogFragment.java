/*
 * Shows a title, a message and an OK button, all taken from arguments set in newInstance, and
 * reports each close to the host activity when it implements DismissListener. The type int is kept
 * in the arguments, so the same value returns to the host after recreation.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog with a title, a message and an OK button.
 */
public class NotificationDialogFragment extends DialogFragment {

    /**
     * Told when the dialog closes, with the type it was created with.
     */
    public interface DismissListener {
        void onNotificationDismissed(int type);

        void onCancel();
    }

    public static NotificationDialogFragment newInstance(String title, String message, int type) {
        NotificationDialogFragment fragment = new NotificationDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString("title"))
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onCancel(android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        // Back or a tap outside cancels the dialog, which then also dismisses, so the host gets
        // onCancel followed by onNotificationDismissed; OK only dismisses.
        if (getActivity() instanceof DismissListener) {
            ((DismissListener) getActivity()).onCancel();
        }
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every close, and a host that does not implement DismissListener is not told.
        if (getActivity() instanceof DismissListener) {
            ((DismissListener) getActivity()).onNotificationDismissed(requireArguments().getInt("type"));
        }
    }
}
