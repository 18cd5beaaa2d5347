/*
 * Inflates the completion layout and gives its see_preferences button a DispatchingClickListener
 * that holds this fragment and the code 8; the listener, not this class, decides what the click
 * does.
 */
package com.soltator.marketsection.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soltator.marketsection.R;

import app.ui.listeners.DispatchingClickListener;

/**
 * The questionnaire's success page; its button opens the user's taste preferences.
 */
public class TasteProfileQuestionnaireCompleteFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_taste_profile_questionnaire_complete, container, false);
        // The number 8 picks the action the listener runs for this button.
        view.findViewById(R.id.see_preferences).setOnClickListener(new DispatchingClickListener(this, 8));
        return view;
    }
}
