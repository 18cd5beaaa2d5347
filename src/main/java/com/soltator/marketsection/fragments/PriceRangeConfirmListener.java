package com.soltator.marketsection.fragments;

import android.view.View;

import questionnaire.PriceRangeOption;
import tasks.BoundTask;
import viewutils.ViewClickHelper;

/**
 * ActionClickListener's case 16 (app.ui.actions), split off while that dispatcher is left out of
 * the build: the questionnaire's price range is confirmed.
 */
public final class PriceRangeConfirmListener implements View.OnClickListener {
    public final TasteProfileQuestionnairePriceRangeFragment fragment;
    public final PriceRangeOption option;

    public PriceRangeConfirmListener(TasteProfileQuestionnairePriceRangeFragment fragment, PriceRangeOption option) {
        this.fragment = fragment;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        // Prevent repeated taps while the click is handled.
        v.setOnClickListener(null);
        ViewClickHelper.handleClick(v, new BoundTask(fragment, option, 14));
    }
}
