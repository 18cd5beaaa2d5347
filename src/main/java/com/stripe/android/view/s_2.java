package com.stripe.android.view;

import android.view.View;

import app.adapters.OnboardingAdapter;
import app.navigation.OnboardingFlags;

import listeners.ActionClickListener;

/** Click handler of a list row, chosen by its case number. */
public final class s_2 implements View.OnClickListener {
    public final Object target;
    public final Object holder;
    public final int kind;

    public s_2(Object target, Object holder, int kind) {
        this.target = target;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6: {
                // A checklist row starts its step, as the step page's button does.
                OnboardingAdapter adapter = (OnboardingAdapter) target;
                int position = ((OnboardingAdapter.OnboardingViewHolder) holder).getAdapterPosition();
                if (position < 0 || position >= adapter.items.size()) {
                    return;
                }
                OnboardingFlags.StepType step = OnboardingFlags.StepType.valueOf(adapter.items.get(position).label);
                ActionClickListener.startStep(adapter.activity, step, null);
                break;
            }
            default:
                break;
        }
    }
}
