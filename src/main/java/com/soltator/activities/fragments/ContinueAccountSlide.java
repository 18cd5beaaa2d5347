package com.soltator.activities.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * A slide of the account pages whose Continue button tells the hosting screen.
 */
public class ContinueAccountSlide extends Fragment {

    public interface Listener {
        void onContinueClicked();
    }

    public Listener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
    }
}
