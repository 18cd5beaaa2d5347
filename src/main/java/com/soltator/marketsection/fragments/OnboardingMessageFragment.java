package com.soltator.marketsection.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * One onboarding message; its button hands on to the next message through callback.
 */
public class OnboardingMessageFragment extends Fragment {

    public interface Callback {
        void next();
    }

    public Callback callback;
    /** Set once the fragment is created. */
    public State state;

    /** How many onboarding messages there are (OnboardingMessagesCallback). */
    public static class State {
        public Integer messageCount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = new State();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // callback stays null unless the hosting context implements Callback.
        if (context instanceof Callback) {
            callback = (Callback) context;
        }
    }
}
