package com.stripe.android.view;

import android.content.DialogInterface;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.fragments.FilterTypeFragment;

import analytics.Analytics;

/**
 * Dialog button listener of several dialogs; the number picks the case. Case 1: cancelling the
 * zero-results question of a filter option leaves the filter as it is and tracks the choice.
 */
public final class m_2 implements DialogInterface.OnClickListener {
    public final Object target;
    public final Object argument;
    public final int id;

    public m_2(Object target, Object argument, int id) {
        this.target = target;
        this.argument = argument;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (id) {
            case 1: {
                FilterTypeFragment.OptionsAdapter adapter = (FilterTypeFragment.OptionsAdapter) target;
                FilterSelectActivity.FilterOption option = (FilterSelectActivity.FilterOption) argument;
                Analytics.getInstance().track(Analytics.AnalyticsEvent.FULL_FILTERS_LIST_BUTTON_ZERO_MODAL,
                        "Event type", "Cancel", "Filter", adapter.filterTypeFragment.currentFilter.name, "Value", option.name);
                dialog.dismiss();
                return;
            }
            default:
                return;
        }
    }
}
