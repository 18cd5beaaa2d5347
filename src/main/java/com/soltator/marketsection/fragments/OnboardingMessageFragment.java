package com.soltator.marketsection.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * One onboarding message; its button hands on to the next message through callback.
 */
public class OnboardingMessageFragment extends Fragment {

    public interface Callback {
        void next();
    }

    public Callback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // callback stays null unless the hosting context implements Callback.
        if (context instanceof Callback) {
            callback = (Callback) context;
        }
    }
}
