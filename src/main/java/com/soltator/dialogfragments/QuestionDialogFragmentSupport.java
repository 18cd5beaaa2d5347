/*
 * Shows a title and yes/no buttons built from arguments the caller must set directly, since there
 * is no factory method, and it shows no message. Only yes reports, passing arg_calling_code to a
 * host activity that implements Listener; no and other closes report nothing.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A yes/no question set up by arguments ("arg_title", "arg_yes_text", "arg_no_text",
 * "arg_calling_code"); yes tells the host screen the calling code.
 */
public class QuestionDialogFragmentSupport extends DialogFragment {

    public interface Listener {
        void onQuestionAnswered(int id);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // An absent arg_calling_code reads as 0.
        final int code = args.getInt("arg_calling_code");
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("arg_title"))
                .setPositiveButton(args.getString("arg_yes_text"), (dialog, which) -> {
                    if (getActivity() instanceof Listener) {
                        ((Listener) getActivity()).onQuestionAnswered(code);
                    }
                })
                .setNegativeButton(args.getString("arg_no_text"), null)
                .create();
    }
}
