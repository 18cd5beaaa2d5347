package com.soltator.marketsection.fragments;

import android.view.View;

import styles.WineStyleOption;

/**
 * FallbackActionClickListener's case 9, split off while that dispatcher is left out of the
 * build: sparkling picked in the questionnaire.
 */
public final class SparklingOptionClickListener implements View.OnClickListener {
    public final TasteProfileQuestionnairePreferredStyleFragment fragment;

    public SparklingOptionClickListener(TasteProfileQuestionnairePreferredStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.bindOptionClicks(view, WineStyleOption.SPARKLING);
    }
}
