package com.stripe.android.view;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.ProfileOnboardingActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

import app.adapters.OnboardingAdapter;
import app.adapters.TasteProfileAdapter;

import soltator.web.app.R;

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
                // A checklist row opens the onboarding pages at its step.
                OnboardingAdapter adapter = (OnboardingAdapter) target;
                int position = ((OnboardingAdapter.OnboardingViewHolder) holder).getAdapterPosition();
                if (position < 0 || position >= adapter.items.size()) {
                    return;
                }
                adapter.activity.startActivity(new Intent(adapter.activity, ProfileOnboardingActivity.class)
                        .putExtra("onboarding type", adapter.onboardingType).putExtra("position", position));
                break;
            }
            case 8: {
                // TasteProfileAdapter: the styles chip shows the user's top three styles.
                TasteProfileAdapter adapter = (TasteProfileAdapter) target;
                TasteProfileAdapter.TasteProfileViewHolder viewHolder = (TasteProfileAdapter.TasteProfileViewHolder) holder;
                adapter.showTopThree(viewHolder, viewHolder.chipStyle, adapter.styleItems, ObjectTypeId.STYLE, R.id.styles);
                break;
            }
            case 26:
                // AddMoreFromMerchantBand: its button, like its picture, opens the merchant's wines.
                new com.stripe.android.paymentsheet.ui.b_2(target, 28).onClick(view);
                break;
            default:
                break;
        }
    }
}
