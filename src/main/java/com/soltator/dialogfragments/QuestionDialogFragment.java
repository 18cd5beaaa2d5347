/*
 * Builds a yes/no dialog from strings and an int id that newInstance stores as arguments, so it
 * survives recreation. The yes button reports the id to the host activity through whichever of the
 * two listener interfaces it implements, QuestionListener first, while no reports nothing itself.
 * Every close, after yes or no, ends in onDismiss, which tells a QuestionListener host.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A yes/no question. Yes tells the host screen the question's id (Listener, QuestionListener);
 * closing it tells a QuestionListener.
 */
public class QuestionDialogFragment extends DialogFragment {

    public interface Listener {
        /**
         * The body is empty by default, so a host may implement Listener without overriding it,
         * and yes then has no effect through this interface.
         */
        default void onQuestionAnswered(int id) {
        }
    }

    public interface QuestionListener {
        void onDialogConfirm(int dialogId);

        void onDismiss();
    }

    public static QuestionDialogFragment newInstance(String title, String message, String yesText, String noText, int id) {
        QuestionDialogFragment fragment = new QuestionDialogFragment();
        Bundle args = new Bundle();
        args.putString("arg_title", title);
        args.putString("arg_message", message);
        args.putString("arg_yes_text", yesText);
        args.putString("arg_no_text", noText);
        args.putInt("arg_calling_code", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        final int id = args.getInt("arg_calling_code");
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("arg_title"))
                .setMessage(args.getString("arg_message"))
                .setPositiveButton(args.getString("arg_yes_text"), (dialog, which) -> {
                    if (getActivity() instanceof QuestionListener) {
                        ((QuestionListener) getActivity()).onDialogConfirm(id);
                    }
                    // This is not an else, so a host that implements both interfaces gets both
                    // calls with the same id.
                    if (getActivity() instanceof Listener) {
                        ((Listener) getActivity()).onQuestionAnswered(id);
                    }
                })
                .setNegativeButton(args.getString("arg_no_text"), null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also called after yes, so a QuestionListener sees onDialogConfirm and then onDismiss.
        if (getActivity() instanceof QuestionListener) {
            ((QuestionListener) getActivity()).onDismiss();
        }
    }
}
