package com.soltator.marketsection.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.market.BandClickListener;
import app.questionnaire.Frequency;
import app.ui.listeners.FallbackActionClickListener;
import app.ui.listeners.MultiActionClickListener;
import common.ViewAnimations;

import com.soltator.marketsection.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Questionnaire step asking how often the user drinks other styles: sometimes, rarely or never.
 * The options' clicks are the dispatchers' (FallbackActionClickListener case 8,
 * MultiActionClickListener case 7, BandClickListener case 1); the host receives the answer only
 * if it implements FrequencySelectionListener.
 */
public class TasteProfileQuestionnaireAlternativeStyleFragment extends Fragment {

    public interface FrequencySelectionListener {
        void onFrequencySelected(Frequency frequency);
    }

    public FrequencySelectionListener listener;
    public List<View> optionViews = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FrequencySelectionListener) {
            listener = (FrequencySelectionListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taste_profile_questionnaire_alternative_style, container, false);
        optionViews.add(view.findViewById(R.id.sometimes));
        optionViews.add(view.findViewById(R.id.rarely));
        optionViews.add(view.findViewById(R.id.never));
        view.findViewById(R.id.sometimes).setOnClickListener(new FallbackActionClickListener(this, 8));
        view.findViewById(R.id.rarely).setOnClickListener(new MultiActionClickListener(this, 7));
        view.findViewById(R.id.never).setOnClickListener(new BandClickListener(this, 1));
        return view;
    }

    // Disables further clicks on all options, then animates the chosen one and hands the answer on.
    public final void bindOptionClicks(View option, final Frequency frequency) {
        for (View optionView : optionViews) {
            optionView.setOnClickListener(null);
        }
        ViewAnimations.animateSelection(option, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFrequencySelected(frequency);
                }
            }
        });
    }

    public final void onOptionClicked(View option, Frequency frequency) {
        bindOptionClicks(option, frequency);
    }
}
