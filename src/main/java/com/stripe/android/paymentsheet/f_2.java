package com.stripe.android.paymentsheet;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.WhyNotRegisterActivity;

import soltator.web.app.R;

/**
 * Click listener of a screen, chosen by its case number.
 */
public final class f_2 implements View.OnClickListener {
    public final Object target;
    public final int caseId;

    public f_2(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 13: {
                // WhyNotRegisterActivity: sign up with email. The prompt offers the social
                // networks itself; a sign-up that ends (result OK, request 1) closes the prompt.
                WhyNotRegisterActivity activity = (WhyNotRegisterActivity) target;
                Intent intent = new Intent();
                intent.setClassName(activity, "com.soltator.activities.CreateNewAccountActivity");
                intent.putExtra("hide_social", true);
                intent.putExtra("with_animation", true);
                intent.setData(activity.getIntent().getData());
                activity.startActivityForResult(intent, 1);
                activity.overridePendingTransition(R.anim.in_from_left_animation, 0);
                return;
            }
            case 21: {
                // SearchAllSoltatorFragment2: "search all" drops the merchant and searches the
                // same text everywhere.
                app.fragments.SearchAllSoltatorFragment2 fragment = (app.fragments.SearchAllSoltatorFragment2) target;
                fragment.merchant = null;
                fragment.merchantEmptyText.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                fragment.onQueryTextChange(fragment.queryText != null ? fragment.queryText : "");
                return;
            }
            default:
                return;
        }
    }
}
