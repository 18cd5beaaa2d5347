/*
 * A questionnaire step that shows three wine style options, red, white and sparkling, and reports
 * the chosen one. onAttach keeps the host as listener when it implements StyleSelectionListener.
 * onViewCreated collects the three option views into styleViews and gives each its own click
 * listener object; bindOptionClicks then clears the listeners on every collected view before
 * animating the chosen option with a StyleSelectionCallback built from this fragment and the
 * style.
 */
package com.soltator.marketsection.fragments;

import app.ui.listeners.FallbackActionClickListener;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import common.ViewAnimations;

import com.soltator.marketsection.R;

import java.util.ArrayList;
import java.util.List;

import feed.FeedClickListener;


import styles.WineStyleOption;

import callbacks.StyleSelectionCallback;

public class TasteProfileQuestionnairePreferredStyleFragment extends Fragment {

    public static final int DEFAULT_SELECTION = 0;

    public interface StyleSelectionListener {
        void onStyleSelected(WineStyleOption style);
    }

    /**
     * Stays null when the host context does not implement StyleSelectionListener.
     */
    public StyleSelectionListener listener;
    /**
     * Holds the option views so bindOptionClicks can clear all their listeners in one pass.
     */
    public List<View> styleViews = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StyleSelectionListener) {
            listener = (StyleSelectionListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_taste_profile_questionnaire_preferred_style, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View red = view.findViewById(R.id.red);
        View white = view.findViewById(R.id.white);
        View sparkling = view.findViewById(R.id.sparkling);
        styleViews.add(red);
        styleViews.add(white);
        styleViews.add(sparkling);
        red.setOnClickListener(new clicks.FragmentClickListener(this, 9));
        white.setOnClickListener(new FeedClickListener(this, 13));
        sparkling.setOnClickListener(new FallbackActionClickListener(this, 9));
    }

    // Disables further clicks on all options, then animates the chosen one.
    public final void bindOptionClicks(View option, WineStyleOption style) {
        for (View styleView : styleViews) {
            styleView.setOnClickListener(null);
        }
        // Clearing the listeners first means a second tap during the animation cannot start
        // another selection.
        ViewAnimations.animateSelection(option, new StyleSelectionCallback(this, style));
    }
}
