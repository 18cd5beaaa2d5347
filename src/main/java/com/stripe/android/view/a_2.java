package com.stripe.android.view;

import android.view.View;

import winepage.WinePageAdapter;

/**
 * Click listeners of several screens in one class; the case number picks the action.
 */
public class a_2 implements View.OnClickListener {
    public final Object target;
    public final Object arg;
    public final int n;

    public a_2(Object target, Object arg, int n) {
        this.target = target;
        this.arg = arg;
        this.n = n;
    }

    @Override
    public void onClick(View v) {
        switch (n) {
            case 12:
                // VintageRowBinder's rating button: the page opens its rating sheet.
                if (arg != null) {
                    ((WinePageAdapter.ActionListener) arg).showRatingSheet();
                }
                break;
            case 18:
                // The user's picture on the recommendations band opens their profile tab.
                v.getContext().startActivity(new android.content.Intent(v.getContext(), com.soltator.activities.MainActivity.class)
                        .putExtra("show_tab", com.soltator.activities.MainActivity.TAB_PROFILE));
                break;
        }
    }
}
