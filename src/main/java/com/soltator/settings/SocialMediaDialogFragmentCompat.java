package com.soltator.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.activities.VerifyAccountActivity;

import soltator.web.app.R;

/**
 * Tells that the social network's account belongs to a user already, who signs in by email: the
 * button opens VerifyAccountActivity for the host's result.
 */
public class SocialMediaDialogFragmentCompat extends DialogFragment {

    public enum SocialNetwork {
        FB, GOOGLE
    }

    public static SocialMediaDialogFragmentCompat newInstance(SocialNetwork network, boolean signIn) {
        SocialMediaDialogFragmentCompat fragment = new SocialMediaDialogFragmentCompat();
        Bundle args = new Bundle();
        args.putSerializable("network", network);
        args.putBoolean("signIn", signIn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SocialNetwork network = (SocialNetwork) requireArguments().getSerializable("network");
        return new AlertDialog.Builder(requireContext())
                .setTitle(network == SocialNetwork.FB ? R.string.sign_up_with_facebook : R.string.sign_up_with_google)
                .setMessage(R.string.social_account_registered)
                // The existing account is confirmed with its email and password.
                .setPositiveButton(R.string.sign_in, (dialog, which) -> requireActivity().startActivityForResult(
                        new Intent(requireContext(), VerifyAccountActivity.class), VerifyAccountActivity.REQUEST_CODE))
                .create();
    }
}
